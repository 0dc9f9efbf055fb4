/*
 * Connects CommonProblemDetailActivity's three text fields to views in the inflated layout and
 * sends taps on the header's left container to the activity's onClick; unbind clears those fields
 * again.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class CommonProblemDetailActivity$$ViewBinder<T extends com.melvozo.teacher.main.teacher.activity.CommonProblemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so each id here must
    // exist in the layout the activity inflates before bind runs.
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.headbar_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.problem_det_problem, "field 'problemView'");
    target.problemView = finder.castView(view, R.id.problem_det_problem, "field 'problemView'");
    view = finder.findRequiredView(source, R.id.problem_det_answer, "field 'answerView'");
    target.answerView = finder.castView(view, R.id.problem_det_answer, "field 'answerView'");
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "method 'onClick'");
    // The debouncing wrapper holds back rapid repeated taps before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listener set during bind stays on the header view.
    target.titleView = null;
    target.problemView = null;
    target.answerView = null;
  }
}
