package touch;

/**
 * Gives a source's display name and its associated state.
 */
public interface SourceState {
	String getName();

	X0.a_2 getState();
}
