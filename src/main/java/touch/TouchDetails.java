package touch;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.internal.Intrinsics;

/**
 * A touched component and the name of the function its touch runs, for when only the name is
 * known. The role is null when the component declares none.
 */
public final class TouchDetails {
	private final Role componentInfo;
	private final String functionName;

	public TouchDetails(Role componentInfo, String functionName) {
		Intrinsics.checkNotNullParameter(functionName, "functionName");
		this.componentInfo = componentInfo;
		this.functionName = functionName;
	}

	public final Role getComponentInfo() {
		return this.componentInfo;
	}

	public final String getFunctionName() {
		return this.functionName;
	}
}
