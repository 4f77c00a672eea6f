package app.filter.state;

public final class StateTransitionConsumer<T> implements jr.e_2 {
    public final DealerRepository repository;

    public StateTransitionConsumer(DealerRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Object object) {
        // The cast throws for non-Action input even though the action's fields are not read.
        Action action = (Action)object;
        Dr.a_2 subject = this.repository.subject;
        Object current = subject.a.get();
        // Only emit when the subject holds a value that is neither completion nor error
        if(current != null && current != xr.e_2.COMPLETE) {
            // A current value of type xr.e_2.b_2 also suppresses the refresh event.
            if(current instanceof xr.e_2.b_2) {
                return;
            }
            subject.b(DealerRepository.refreshEvent);
        }
    }
}
