package com.meltanix.xunjian.mvp.view;

/**
 * Contract for checking run status. Success carries no data; the call itself is the signal.
 */
public interface CheckRunStatusContract {
    interface View {
        void showRunStatus();

        void showRunStatusFail(String msg);
    }

    interface Presenter {
        void check(String equipID, String programType);

        void loadRunStatus();

        void loadRunStatusFail(String msg);
    }
}
