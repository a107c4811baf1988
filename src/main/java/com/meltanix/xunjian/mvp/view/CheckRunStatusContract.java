/*
 * check sends a run date and equipment id. Success arrives through loadRunStatus, which carries no
 * payload, and failure through loadRunStatusFail.
 */
package com.meltanix.xunjian.mvp.view;

public interface CheckRunStatusContract {
    interface View {
        void showRunStatus();

        void showRunStatusFail(String msg);
    }

    interface Presenter {
        void check(String runDate, String equipId);

        void loadRunStatus();

        void loadRunStatusFail(String msg);
    }
}
