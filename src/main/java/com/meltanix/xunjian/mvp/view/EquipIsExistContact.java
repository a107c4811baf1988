package com.meltanix.xunjian.mvp.view;

/**
 * Contract for an existence check on equipment. Success carries no payload.
 */
public interface EquipIsExistContact {
    interface Presenter {
        void loadEquipIsExistSuccess();

        void loadEquipIsExistFail(String msg);

        /**
         * Code, name and type are positional strings.
         */
        void requestEquipIsExist(String code, String equipName, String type);
    }

    interface View {
        void showEquipIsExistSuccess();

        void showEquipIsExistFail(String msg);
    }
}
