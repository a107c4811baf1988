package com.meltanix.xunjian.mvp.view;

/**
 * Contract for an existence check on equipment. Success carries no payload.
 */
public interface EquipIsExistContact {
    interface Presenter {
        void loadEquipIsExistSuccess();

        void loadEquipIsExistFail(String msg);

        /**
         * Equipment id, check date and check type are positional strings.
         */
        void requestEquipIsExist(String equipId, String checkDate, String checkType);
    }

    interface View {
        void showEquipIsExistSuccess();

        void showEquipIsExistFail(String msg);
    }
}
