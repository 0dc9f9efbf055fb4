/*
 * Looks up each view that HomeActivity needs from the inflated layout, casts it to the type of the
 * matching field and stores it on the activity. Four tab containers also get click listeners that
 * all forward to the activity's single onClick. bind fills every field and unbind clears the same
 * sixteen fields, so the views must not be used between unbind and the next bind.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: findRequiredView fails with the quoted description if
   * the id is absent from source, then castView checks and converts the view to the field's
   * declared type. A layout missing any of these ids therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The content frame is the container that setTabSelection adds tab fragments into.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.main_frame_tab_msg_image, "field 'mainFrameTabMsgImage'");
    target.mainFrameTabMsgImage = finder.castView(view, R.id.main_frame_tab_msg_image, "field 'mainFrameTabMsgImage'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.main_frame_tab_msg_count, "field 'mainFrameTabMsgCount'");
    target.mainFrameTabMsgCount = finder.castView(view, R.id.main_frame_tab_msg_count, "field 'mainFrameTabMsgCount'");
    // The description names both the field and the onClick method, because this view is needed for
    // the click binding as well as the field.
    view = finder.findRequiredView(source, R.id.main_frame_tab_msg, "field 'mainFrameTabMsg' and method 'onClick'");
    target.mainFrameTabMsg = finder.castView(view, R.id.main_frame_tab_msg, "field 'mainFrameTabMsg'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap reaches the activity
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The tapped view is passed on, so onClick can choose a tab by its id.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_frame_tab_student_image, "field 'mainFrameTabStudentImage'");
    target.mainFrameTabStudentImage = finder.castView(view, R.id.main_frame_tab_student_image, "field 'mainFrameTabStudentImage'");
    view = finder.findRequiredView(source, R.id.main_frame_tab_com_problem_image, "field 'mainFrameTabComProblemImage'");
    target.mainFrameTabComProblemImage = finder.castView(view, R.id.main_frame_tab_com_problem_image, "field 'mainFrameTabComProblemImage'");
    view = finder.findRequiredView(source, R.id.tv_student, "field 'tvStudent'");
    target.tvStudent = finder.castView(view, R.id.tv_student, "field 'tvStudent'");
    view = finder.findRequiredView(source, R.id.tv_com_problem, "field 'tvCommonProblemView'");
    target.tvCommonProblemView = finder.castView(view, R.id.tv_com_problem, "field 'tvCommonProblemView'");
    view = finder.findRequiredView(source, R.id.main_frame_tab_student, "field 'mainFrameTabStudent' and method 'onClick'");
    target.mainFrameTabStudent = finder.castView(view, R.id.main_frame_tab_student, "field 'mainFrameTabStudent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_frame_tab_mine_image, "field 'mainFrameTabMineImage'");
    target.mainFrameTabMineImage = finder.castView(view, R.id.main_frame_tab_mine_image, "field 'mainFrameTabMineImage'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.main_frame_tab_mine_new, "field 'mainFrameTabMineNew'");
    target.mainFrameTabMineNew = finder.castView(view, R.id.main_frame_tab_mine_new, "field 'mainFrameTabMineNew'");
    view = finder.findRequiredView(source, R.id.main_frame_tab_mine, "field 'mainFrameTabMine' and method 'onClick'");
    target.mainFrameTabMine = finder.castView(view, R.id.main_frame_tab_mine, "field 'mainFrameTabMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_frame_tabs, "field 'mainFrameTabs'");
    target.mainFrameTabs = finder.castView(view, R.id.main_frame_tabs, "field 'mainFrameTabs'");
    // The common-problem container is the fourth clickable view; onCreate may hide it depending on
    // the user type.
    view = finder.findRequiredView(source, R.id.main_frame_common_problem, "field 'problemLayout' and method 'onClick'");
    target.problemLayout = finder.castView(view, R.id.main_frame_common_problem, "field 'problemLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field set in bind, so the activity keeps no view references after the layout is
   * released.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.mainFrameTabMsgImage = null;
    target.tvMsg = null;
    target.mainFrameTabMsgCount = null;
    target.mainFrameTabMsg = null;
    target.mainFrameTabStudentImage = null;
    target.mainFrameTabComProblemImage = null;
    target.tvStudent = null;
    target.tvCommonProblemView = null;
    target.mainFrameTabStudent = null;
    target.mainFrameTabMineImage = null;
    target.tvMine = null;
    target.mainFrameTabMineNew = null;
    target.mainFrameTabMine = null;
    target.mainFrameTabs = null;
    target.problemLayout = null;
  }
}
