/*
 * Adds Hilt dependency injection to a RalbenorFragment subclass. On attach, the fragment wraps its
 * base context in a component-aware ContextWrapper. It then gets the component from a lazily built
 * FragmentComponentManager and casts it to LocationServicesPermissionFragment_GeneratedInjector,
 * which fills the fragment's fields once. getContext and onGetLayoutInflater hand out the wrapped
 * context, so inflated views and lookups reach the fragment's component. The default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import ralbenor.com.au.ralbenor.ui.RalbenorFragment;

public abstract class Hilt_LocationServicesPermissionFragment<B extends ViewBinding> extends RalbenorFragment<B> implements GeneratedComponentManagerHolder {
   /**
    * volatile makes the unlocked first read in componentManager see a fully built object.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   private ContextWrapper contextWrapper;
   private boolean contextFixDisabled;
   /**
    * Both onAttach overloads call inject, and this flag keeps field injection to a single run per
    * instance.
    */
   private boolean injected = false;

   /**
    * The wrapper and flag are set only on the first call and reused afterwards, which is why
    * onAttach(Activity) checks that the activity has not changed.
    */
   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final FragmentComponentManager componentManager() {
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

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((LocationServicesPermissionFragment_GeneratedInjector)this.generatedComponent()).injectLocationServicesPermissionFragment((LocationServicesPermissionFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // While the fragment is detached, this returns null unless the context fix is disabled.
      // Otherwise it returns the wrapped context, building it on first use.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      }

      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
      // A null wrapper means this is the first attach and counts as the same activity. Otherwise
      // the activity found behind the wrapper must be the one passed in, or checkState throws.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned onto a component-aware wrapper, so views inflated for this fragment
      // can reach its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // The first call creates the component manager, and inject relies on the returned object
      // implementing the generated injector interface.
      return componentManager().generatedComponent();
   }
}
