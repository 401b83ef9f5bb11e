/*
 * Connects MeFragment to its inflated layout with ButterKnife. The constructor looks up five
 * display views into the fragment's fields and gives eighteen views a click listener that forwards
 * to MeFragment.onClick, which tells them apart by id. Each clickable view is also kept in its own
 * field so that unbind can detach its listener. unbind nulls the fragment's view fields, removes
 * every listener and drops the target; a second call throws.
 */
package com.quararen.yum.k71d49.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound; set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; unbind clears
   * them in the same order the constructor sets them.
   */
  private View view2131297061;

  private View view2131296671;

  private View view2131296316;

  private View view2131296652;

  private View view2131296637;

  private View view2131296634;

  private View view2131296660;

  private View view2131296640;

  private View view2131296641;

  private View view2131296664;

  private View view2131296631;

  private View view2131296630;

  private View view2131296646;

  private View view2131296642;

  private View view2131296653;

  private View view2131296633;

  private View view2131296628;

  private View view2131296638;

  /**
   * Every lookup here is required, so a layout that lacks any of these ids makes binding fail
   * rather than leave a null field.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // tv_zyz is looked up once and used twice: cast to TextView for mTvZyz, and given the listener
    // that reaches the volunteer case of onClick.
    view = Utils.findRequiredView(source, R.id.tv_zyz, "field 'mTvZyz' and method 'onClick'");
    target.mTvZyz = Utils.castView(view, R.id.tv_zyz, "field 'mTvZyz'", TextView.class);
    view2131297061 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.personal_login_button, "field 'mTvLogin'", TextView.class);
    target.mTvJifen = Utils.findRequiredViewAsType(source, R.id.tv_myjifen, "field 'mTvJifen'", TextView.class);
    // login_info here and bg_avatar below share one case in onClick, which opens editing or login.
    view = Utils.findRequiredView(source, R.id.login_info, "method 'onClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_avatar, "method 'onClick'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining row follows the same pattern, and every id bound here has a matching case in
    // MeFragment.onClick.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fav, "method 'onClick'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subscribe, "method 'onClick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onClick'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_jifen reaches the score page branch, which checks the login first.
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onClick'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wenzheng, "method 'onClick'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baoming, "method 'onClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baoliao, "method 'onClick'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_laigao reaches the branch that launches the external app or its download page.
    view = Utils.findRequiredView(source, R.id.ll_laigao, "method 'onClick'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onClick'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'onClick'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is read first so the guard can throw if an earlier unbind has already cleared it.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code that touches the header views through these fields sees null.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvZyz = null;
    target.mTvLogin = null;
    target.mTvJifen = null;

    // Each listener is detached before its field is nulled, because this field is the object's
    // only handle on that view.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;

    // Dropping target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
