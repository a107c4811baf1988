/*
 * Binds the PhotoView with id photo_view from the given source into the mPhotoView field of
 * PhotoViewActivity, and sets that field back to null on unbind.
 */
package com.meltanix.xunjian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.meltanix.xunjian.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.photo_view, "field 'mPhotoView'");
  }

  @Override public void unbind(T target) {
    target.mPhotoView = null;
  }
}
