/*
 * Declares getAttachments, keyed by a parentId string, with a listener typed T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IAttachmentModel<T> extends BaseModel<T> {

    void getAttachments(String parentId,T onLoadResultListener);
}
