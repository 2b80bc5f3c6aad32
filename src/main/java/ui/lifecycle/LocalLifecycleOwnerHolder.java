package ui.lifecycle;

import Bg.s_2;

import androidx.lifecycle.LifecycleOwner;

import c0.H_2;
import c0.b1_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import lg.e_2;
import lg.w_2;
import lg.x_2;

/**
 * Exposes one composition local for the lifecycle owner: the one Compose UI provides when it can
 * be found, otherwise a fallback that throws.
 */
public abstract class LocalLifecycleOwnerHolder {
	private static final b1_2 localLifecycleOwner;

	static {
		b1_2 resolved = resolveLocalLifecycleOwner();
		// Reading the fallback without a provided owner ends in IllegalStateException.
		localLifecycleOwner = resolved == null ? H_2.j(() -> missingLifecycleOwner()) : resolved;
	}

	private static b1_2 resolveLocalLifecycleOwner() {
		Object result;
		// Any Throwable from class loading, lookup or invoke is caught, so class initialization
		// never fails here.
		try {
			w_2.a_2 companion = w_2.b;
			ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
			s_2.d(classLoader);
			Class lifecycleOwnerKtClass =
				classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt");

			Method getLocalLifecycleOwnerMethod = lifecycleOwnerKtClass.getMethod("getLocalLifecycleOwner");
			Annotation[] annotations = getLocalLifecycleOwnerMethod.getAnnotations();
			int count = annotations.length;

			// An accessor carrying the e_2 annotation is not used
			boolean annotated = false;
			for (int index = 0; index < count; ++index) {
				if (annotations[index] instanceof e_2) {
					annotated = true;
					break;
				}
			}

			b1_2 owner = null;
			if (!annotated) {
				Object local = getLocalLifecycleOwnerMethod.invoke(null);
				// A value of any other type leaves the owner null.
				if (local instanceof b1_2) {
					owner = (b1_2) local;
				}
			}
			result = w_2.b(owner);
		} catch (Throwable e) {
			w_2.a_2 companion = w_2.b;
			result = w_2.b(x_2.a(e));
		}

		return (b1_2) (!w_2.g(result) ? result : null);
	}

	private static final LifecycleOwner missingLifecycleOwner() {
		throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
	}

	public static final b1_2 getLocalLifecycleOwner() {
		return localLifecycleOwner;
	}
}
