/*
 * Connects the views of a history card row to the holder's fields and sends taps on three image
 * views to its handler methods, then undoes all of it on unbind. The constructor looks up each
 * view by id in the inflated row and casts it to the field's type. It keeps the three clickable
 * views in its own fields so that unbind can detach their listeners. Call unbind at most once,
 * since a second call throws.
 */
package ez4.ence.translate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import ez4.ence.translate.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HistoryAdapter.CardViewHolder target;

  /**
   * Clickable views are kept only so unbind can remove their click listeners.
   */
  private View favoriteView;

  private View speechView;

  private View copyView;

  @UiThread
  public HistoryAdapter$CardViewHolder_ViewBinding(final HistoryAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the field in its message, if source lacks the id or the view is not
    // of the requested type.
    target.mImgvFromFlag = Utils.findRequiredViewAsType(source, R.id.imgvFromFlag, "field 'mImgvFromFlag'", CircleImageView.class);
    target.mTvFromText = Utils.findRequiredViewAsType(source, R.id.tvFromText, "field 'mTvFromText'", TextView.class);
    target.mImgvToFlag = Utils.findRequiredViewAsType(source, R.id.imgvToFlag, "field 'mImgvToFlag'", CircleImageView.class);
    target.mTvToText = Utils.findRequiredViewAsType(source, R.id.tvToText, "field 'mTvToText'", TextView.class);
    // Looked up untyped first because the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.imgvFavorite, "field 'mImgvFavorite' and method 'onBtnFavoriteClicked'");
    target.mImgvFavorite = Utils.castView(view, R.id.imgvFavorite, "field 'mImgvFavorite'", ImageView.class);
    favoriteView = view;
    // A debouncing listener ignores a tap that arrives right after one already handled, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnFavoriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgvSpeech, "field 'mImgvSpeech' and method 'onBtnSpeechClicked'");
    target.mImgvSpeech = Utils.castView(view, R.id.imgvSpeech, "field 'mImgvSpeech'", ImageView.class);
    speechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeechClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'img_copy' and method 'copyFunc'");
    target.img_copy = Utils.castView(view, R.id.img_copy, "field 'img_copy'", ImageView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyFunc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's fields can still be nulled
    // through it.
    HistoryAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgvFromFlag = null;
    target.mTvFromText = null;
    target.mImgvToFlag = null;
    target.mTvToText = null;
    target.mImgvFavorite = null;
    target.mImgvSpeech = null;
    target.img_copy = null;

    // Removing the listeners releases the anonymous handlers, which capture the holder.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    speechView.setOnClickListener(null);
    speechView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
