package ralbenor.com.au.ralbenor.ui.splashscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fc.f_2;

import hc.b_2;
import hc.c_2;
import hc.d_2;

import l2.a_2;

import ralbenor.com.au.ralbenor.ui.RalbenorFragment;

public abstract class Hilt_LocationServicesPermissionFragment<B extends a_2> extends RalbenorFragment<B> implements b_2 {
   /**
    * volatile makes the unlocked first read in getComponentManager see a fully built object.
    */
   private volatile f_2 componentManager;
   private final Object lock = new Object();
   private ContextWrapper contextWrapper;
   private boolean contextFixDisabled;
   /**
    * Both onAttach overloads call inject(). This flag turns every call after the first into a
    * no-op.
    */
   private boolean injected = false;

   /**
    * Runs only while no wrapper exists. Later base contexts never replace the first wrapper or
    * flag.
    */
   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = f_2.b(super.getContext(), this);
         this.contextFixDisabled = bc.a_2.a(super.getContext());
      }

   }

   public final f_2 getComponentManager() {
      // Lazily created once, guarded by double-checked locking.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected f_2 createComponentManager() {
      return new f_2(this);
   }

   protected void inject() {
      if (!this.injected) {
         // Set before injecting, so a re-entrant call cannot inject twice.
         this.injected = true;
         ((LocationServicesPermissionFragment_GeneratedInjector)this.v()).injectFragment((LocationServicesPermissionFragment)d_2.a(this));
      }

   }

   @Override
   public Context getContext() {
      // With no base context, this returns null unless contextFixDisabled is set. In that case the
      // cached wrapper is returned.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      }

      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ec.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // True on the first attach, when there is no wrapper yet, or when the wrapped activity is
      // this one.
      if (wrapper != null && f_2.d(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Returns a clone, leaving the host's inflater unchanged.
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   @Override
   public final Object v() {
      return this.getComponentManager().v();
   }
}
