/*
 * Holds a view and a state value that is rebuilt through reducers. bind must run first: it
 * attaches the view, initializes the saved state, registers with the view and calls start. update
 * applies each ViewState in order to the current state, or to getInitialState when none exists
 * yet. It stores the result and renders it only while the view is available.
 */
package com.prisalin.sdk.android.view;

import android.os.Bundle;

public abstract class PresenterBaseSdk<T, P> {


    protected abstract P getInitialState();

    protected T view;

    private P state;

    private static AppState presenterAppState;

    public PresenterBaseSdk() {
    }


    protected void destroy() {
        view = null;
        presenterAppState=null;
    }

    public void bind(T view, Bundle savedInstanceState) {
        this.view = view;

        initState(savedInstanceState);
        ((ViewBase) view).setPresenter(this);
        start();
    }

    protected void initState(Bundle instanceState) {
        presenterAppState = AppState.getAppState();
        if(instanceState==null)return;
        presenterAppState.setInstance(instanceState);
    }

    public abstract void start();

    public abstract void render(P viewState);

    private void renderInternal(P viewState) {
        if (!isViewAvailable()) return;
        render(viewState);
    }

    protected void update(ViewState<P>... viewState) {
        P state = this.state;
        if (state == null) state = getInitialState();
        // Reducers run in argument order. With none passed, the current or initial state is stored
        // and rendered again.
        for (ViewState<P> reducer : viewState)
            state = reducer.reduce(state);

        this.state = state;
        renderInternal(state);
    }

    protected boolean isViewAvailable() {
        return view != null && ((ViewBase) view).isAvailable();
    }

}
