/*
 * Builds readable touch descriptions for two kinds of touch record. When a mapping string is
 * supplied, only that string follows "Touch on ". Otherwise the text combines the record's role
 * label, which defaults to "component", with the function name trimmed to what follows its last
 * dot.
 */
package touch;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class TouchDescriptionsKt {
	/**
	 * Returns the whole string when it has no dot, so "a.b.Click" gives "Click" and "Click" stays
	 * "Click".
	 */
	private static final String substringAfterLastDot(String $this$substringAfterLastDot) {
		return StringsKt.substringAfterLast($this$substringAfterLastDot, '.', $this$substringAfterLastDot);
	}

	private static final String getClassSimpleName(Class $this$classSimpleName) {
		String name = $this$classSimpleName.getName();
		Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
		return substringAfterLastDot(name);
	}

	public static final String describeTouch(TouchSource $this$describeTouch, String knownClassNameMapping) {
		Intrinsics.checkNotNullParameter($this$describeTouch, "<this>");
		Role componentInfo = $this$describeTouch.getComponentInfo();
		String label = "component";
		if (componentInfo != null) {
			String componentLabel = componentInfo.toString();
			if (componentLabel != null) {
				label = componentLabel;
			}
		}

		// With no role, a null mapping and function class a.b.Handler, the result is "Touch on
		// component with function Handler".
		return knownClassNameMapping != null ? "Touch on " + knownClassNameMapping
			: "Touch on " + label + " with function " + getClassSimpleName($this$describeTouch.getFunction().getClass());
	}

	public static final String describeTouch(TouchDetails $this$describeTouch, String knownClassNameMapping) {
		Intrinsics.checkNotNullParameter($this$describeTouch, "<this>");
		Role componentInfo = $this$describeTouch.getComponentInfo();
		String label = "component";
		if (componentInfo != null) {
			String componentLabel = componentInfo.toString();
			if (componentLabel != null) {
				label = componentLabel;
			}
		}

		// Unlike the other overload, the name comes from the record's stored function name string
		// rather than from a runtime class.
		return knownClassNameMapping != null ? "Touch on " + knownClassNameMapping
			: "Touch on " + label + " with function " + substringAfterLastDot($this$describeTouch.getFunctionName());
	}
}
