/*
 * Resolves once, at class initialization, which CompositionLocal supplies the LifecycleOwner. It
 * looks up a getter by reflection through the lifecycle library's class loader and uses the value
 * that getter returns. If the lookup fails, the getter carries Kotlin's Deprecated annotation, or
 * the value has another type, a fallback local is created whose default throws on read.
 * getLocalLifecycleOwner returns that single resolved instance.
 */
package ui.lifecycle;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.LifecycleOwner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Deprecated;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocalLifecycleOwnerHolder {
	private static final ProvidableCompositionLocal localLifecycleOwner;

	static {
		ProvidableCompositionLocal resolved = resolveLocalLifecycleOwner();
		// Creating the fallback does not throw; it only fails when a composition reads it without
		// a provided value.
		localLifecycleOwner = resolved == null ? CompositionLocalKt.staticCompositionLocalOf(() -> missingLifecycleOwner()) : resolved;
	}

	private static ProvidableCompositionLocal resolveLocalLifecycleOwner() {
		Object result;
		try {
			ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
			// A null class loader throws here, and the catch below turns that into the fallback.
			Intrinsics.checkNotNull(classLoader);
			Class lifecycleOwnerKtClass =
				classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt");

			Method getLocalLifecycleOwnerMethod = lifecycleOwnerKtClass.getMethod("getLocalLifecycleOwner");
			Annotation[] annotations = getLocalLifecycleOwnerMethod.getAnnotations();
			int count = annotations.length;

			// An accessor carrying Kotlin's Deprecated annotation is not used
			boolean annotated = false;
			for (int index = 0; index < count; ++index) {
				if (annotations[index] instanceof Deprecated) {
					annotated = true;
					break;
				}
			}

			ProvidableCompositionLocal owner = null;
			if (!annotated) {
				// The getter is static, so the receiver is null.
				Object local = getLocalLifecycleOwnerMethod.invoke(null);
				if (local instanceof ProvidableCompositionLocal) {
					owner = (ProvidableCompositionLocal) local;
				}
			}
			result = owner;
		} catch (Throwable e) {
			// Any reflection failure, such as a missing class or method, is wrapped as a Result
			// failure so that the return maps it to null.
			result = ResultKt.createFailure(e);
		}

		// Yields null on failure, and also when the getter was skipped or returned another type.
		return (ProvidableCompositionLocal) (!(result instanceof Result.Failure) ? result : null);
	}

	private static final LifecycleOwner missingLifecycleOwner() {
		throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
	}

	public static final ProvidableCompositionLocal getLocalLifecycleOwner() {
		return localLifecycleOwner;
	}
}
