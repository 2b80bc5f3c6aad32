package touch;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.internal.Intrinsics;

/**
 * A touched component and the function its touch runs (describeTouch names the function's class).
 * The role is null when the component declares none.
 */
public final class TouchSource {
	private final Role componentInfo;
	private final Object function;

	public TouchSource(Role componentInfo, Object function) {
		Intrinsics.checkNotNullParameter(function, "function");
		this.componentInfo = componentInfo;
		this.function = function;
	}

	public final Role getComponentInfo() {
		return this.componentInfo;
	}

	public final Object getFunction() {
		return this.function;
	}
}
