/*
 * Shows answer records for AnswerListActivity, one ChatRecord per row. Each row shows the receive
 * date split into year, month and day, the time, and content chosen by message type. getView
 * reuses rows through the holder kept in the tag and passes each record and holder to
 * dealWithMessageRecord, which fills the row. Voice rows get a click listener that plays the
 * record's audio through a MediaPlayer prepared on a new thread. The player's prepared, error and
 * completion callbacks drive the row's label and animated icon.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.main.teacher.activity.AnswerListActivity;
import com.melvozo.teacher.main.teacher.model.ChatRecord;
import com.melvozo.teacher.main.teacher.model.MessageType;

import java.io.IOException;
import java.util.List;

/**
 * 会话列表适配器
 */
public class AnswerListAdapter extends BaseAdapter {
    private AnswerListActivity context;
    /**
     * Held by reference and read directly by getCount, getItem and getView.
     */
    List<ChatRecord> mDatas;


    public AnswerListAdapter(AnswerListActivity context, List<ChatRecord> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ChatRecord item = mDatas.get(position);

        // Same recycling pattern as elsewhere: inflate and tag a new holder only when no row is
        // supplied, otherwise take the holder from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.answer_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        {
        dealWithMessageRecord(item,holder);
        }

        return convertView;
    }


    /**
     * Each branch below sets the label and both icon visibilities, so a recycled row does not keep
     * another record's text, icons or click behaviour.
     */
    private void dealWithMessageRecord(final ChatRecord record,final ViewHolder holder) {

        String msgtype = record.getMsgtype();
        String fromuserid = record.getFromuserid();
        String touserid = record.getTouserid();


        String receivetimeString = record.getReceivetimeString();

        // The receive time must contain a date and a time separated by a space, with the date
        // written as year-month-day joined by dashes. For example, YYYY-MM-DD hh:mm:ss yields year
        // YYYY, month MM, day DD and time hh:mm:ss. A string missing either separator throws here,
        // on the array access.
        String[] arr = receivetimeString.split(" ");

        String ymd = arr[0];
        String hms = arr[1];

        String[] y_M_D = ymd.split("-");

        holder.timeTv.setText(hms);
        holder.tvYear.setText(y_M_D[0]);
        holder.tvMonth.setText(y_M_D[1]);
        holder.tvDay.setText(y_M_D[2]);

        // Removes any listener left from the row's previous record; only the voice branch sets a
        // new one.
        holder.rootLayout.setOnClickListener(null);

        if (MessageType.RCTxtMsg.type.equals(msgtype)) {
            //文本消息
            holder.questionTv.setText(record.getContent());
            holder.voiceIv.setVisibility(View.GONE);
            holder.imgIv.setVisibility(View.GONE);
        } else if (MessageType.RCVcMsg.type.equals(msgtype)) {

            // Voice rows start with the tap-to-play label and the voice icon showing. The listener
            // captures this record and this holder.
            holder.questionTv.setText("[点击播放语音]");
            holder.voiceIv.setVisibility(View.VISIBLE);
            holder.imgIv.setVisibility(View.GONE);
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLoggerUtils.e("star play : "+record.getContentRealPath());
                    // Each tap creates its own thread and its own MediaPlayer, so repeated taps
                    // start independent players on the same row.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final MediaPlayer mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // Once prepared, the row switches to the playing label, swaps
                                    // in the animated voice drawable, and then starts both the
                                    // animation and playback.
                                    holder.questionTv.setText("[正在播放语音]");
                                    holder.voiceIv.setBackgroundResource(R.drawable.rc_an_voice_chat_record);
                                    AnimationDrawable animation = (AnimationDrawable) holder.voiceIv.getBackground();
                                    animation.start();
                                    mp.start();
                                }
                            });
                            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    QToast.toast(context, R.string.video_play_error);
                                    holder.questionTv.setText("[点击播放语音]");
                                    // Returning false makes MediaPlayer also call the completion
                                    // listener, so the text then changes to 重新播放语音 and the
                                    // player is released there.
                                    return false;
                                }
                            });
                            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Completion restores the replay label and the static voice
                                    // icon, which replaces the animation, and releases this
                                    // player.
                                    holder.questionTv.setText("[重新播放语音]");
                                    holder.voiceIv.setBackgroundResource(R.drawable.rc_ic_voice_receive);
                                    mp.release();
                                }
                            });
                            try {
                                mMediaPlayer.setDataSource(App.getInstance(), Uri.parse(record.getContentRealPath()));

                                    mMediaPlayer.prepare();
                                    // The duration is rounded up to whole seconds and only logged.
                                    // For example, 2300 ms gives 3'.
                                    double duration = mMediaPlayer.getDuration();
                                    String du = (int) Math.ceil(duration * 1.0 / 1000) + "'";
                                     AppLoggerUtils.e(">>>> duration :" + du);

                            } catch (IOException e) {
                                // If setting the source or preparing fails, the stack trace is
                                // printed and the player is released; the row's label and icon are
                                // left as they were.
                                e.printStackTrace();
                                mMediaPlayer.release();
                            }
                        }
                    }).start();



                }
            });


        } else if (MessageType.RCImgMsg.type.equals(msgtype)) {
            // Image rows show the fixed rich-text label and load the picture from the record's
            // content path into the image view.
            holder.questionTv.setText("[富文本]");
            holder.voiceIv.setVisibility(View.GONE);
            holder.imgIv.setVisibility(View.VISIBLE);
            //显示图片
            ImageLoader.loadImage(record.getContentRealPath(), holder.imgIv);
        } else if (MessageType.RCImgTextMsg.type.equals(msgtype)) {
            //图片和文字
            holder.questionTv.setText(record.getContent());
            // Image-with-text rows show only the content text, with both icons hidden. A type
            // matching no branch leaves the label and icons as the recycled row had them; only the
            // date, time and cleared listener are updated.
            holder.voiceIv.setVisibility(View.GONE);
            holder.imgIv.setVisibility(View.GONE);
        }


    }

    /**
     * Views of one answer row. ButterKnife binds them once in the constructor, and the ids must
     * match the companion binder and exist in answer_list_item.
     */
    static class ViewHolder {

        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.tv_month)
        TextView tvMonth;
        @Bind(R.id.tv_day)
        TextView tvDay;
        @Bind(R.id.question_tv)
        TextView questionTv;
        @Bind(R.id.voice_iv)
        ImageView voiceIv;
        @Bind(R.id.img_iv)
        ImageView imgIv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.rootLayout)
        View rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
