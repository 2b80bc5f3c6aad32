package touch;

import Bg.s_2;

public final class SourceWrapper implements Ag.a_2, SourceState {
	private final Ag.a_2 source;
	private final X0.a_2 state;

	public SourceWrapper(Ag.a_2 source, X0.a_2 state) {
		s_2.g(source, "source");
		s_2.g(state, "state");
		this.source = source;
		this.state = state;
	}

	@Override
	public String getName() {
		// Reports the wrapped source's class, not this wrapper's.
		String name = this.source.getClass().getName();
		s_2.f(name, "getName(...)");
		return name;
	}

	@Override
	public X0.a_2 getState() {
		return this.state;
	}

	@Override
	public Object invoke() {
		// Evaluation is passed straight to the wrapped source.
		return this.source.invoke();
	}
}
