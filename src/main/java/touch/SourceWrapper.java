/*
 * Wraps a zero-argument function so callers can invoke it in its place. The wrapper also reports a
 * fixed toggle state and a name taken from the wrapped function's runtime class.
 */
package touch;

import androidx.compose.ui.state.ToggleableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SourceWrapper implements Function0, SourceState {
	private final Function0 source;
	private final ToggleableState state;

	public SourceWrapper(Function0 source, ToggleableState state) {
		Intrinsics.checkNotNullParameter(source, "source");
		Intrinsics.checkNotNullParameter(state, "state");
		this.source = source;
		this.state = state;
	}

	@Override
	public String getName() {
		// The name is the wrapped function's fully qualified class name, not this wrapper's.
		String name = this.source.getClass().getName();
		Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
		return name;
	}

	@Override
	public ToggleableState getState() {
		return this.state;
	}

	@Override
	public Object invoke() {
		return this.source.invoke();
	}
}
