/*
 * Pairs a name with a ToggleableState for one source.
 */
package touch;

import androidx.compose.ui.state.ToggleableState;

public interface SourceState {
	String getName();

	ToggleableState getState();
}
