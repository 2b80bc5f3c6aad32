package touch;

import Bg.s_2;

import Uh.r_2;

public abstract class TouchDescriptionsKt {
	private static final String substringAfterLastDot(String $this$substringAfterLastDot) {
		return r_2.b1($this$substringAfterLastDot, '.', (String)null, 2, (Object)null);
	}

	private static final String getClassSimpleName(Class $this$classSimpleName) {
		String name = $this$classSimpleName.getName();
		s_2.f(name, "getName(...)");
		return substringAfterLastDot(name);
	}

	/**
	 * A non-null mapping replaces the whole description; otherwise the label defaults to
	 * "component", e.g. "Touch on component with function Foo".
	 */
	public static final String describeTouch(TouchSource $this$describeTouch, String knownClassNameMapping) {
		s_2.g($this$describeTouch, "<this>");
		V0.h_2 componentInfo = $this$describeTouch.getComponentInfo();
		String label = "component";
		if (componentInfo != null) {
			String componentLabel = V0.h_2.o(componentInfo.p());
			if (componentLabel != null) {
				label = componentLabel;
			}
		}

		return knownClassNameMapping != null ? "Touch on " + knownClassNameMapping
			: "Touch on " + label + " with function " + getClassSimpleName($this$describeTouch.getFunction().getClass());
	}

	/**
	 * Same rules, but the function comes as a name string.
	 */
	public static final String describeTouch(TouchDetails $this$describeTouch, String knownClassNameMapping) {
		s_2.g($this$describeTouch, "<this>");
		V0.h_2 componentInfo = $this$describeTouch.getComponentInfo();
		String label = "component";
		if (componentInfo != null) {
			String componentLabel = V0.h_2.o(componentInfo.p());
			if (componentLabel != null) {
				label = componentLabel;
			}
		}

		return knownClassNameMapping != null ? "Touch on " + knownClassNameMapping
			: "Touch on " + label + " with function " + substringAfterLastDot($this$describeTouch.getFunctionName());
	}
}
