/*
 * Lists meet-record users in a RecyclerView with one extra footer row after the last entry, and
 * handles each row's actions. The owner fills the list through setData, which also sets the mode
 * flag, and through addData, and drives the footer through setFooterState. The footer's retry text
 * sends message 1106 back through the Handler passed in. onBindViewHolder reads mode and the
 * constructor's type to decide what each row shows and what its action text does: open chat, show
 * a prompt dialog, or load greetings. deleteMeetRecord removes a row after the server confirms
 * and, when type is 1, posts a MeetRecordEvent on the application bus.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.activity.DatingHomeActivity;
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.entity.MeetRecordListUserEntity;
import com.pelmevex.app101945.util.DatingHiUtil;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.wedgit.dialog.ActionPromptDialog;
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.BackgroundUtils;

import account.AccountManager;

import api.MeetApi;

import callback.HttpCallback;

import dialog.DialogFactory;

import event.MeetRecordEvent;

import image.DisplayOptions;
import image.ImageLoader;

import http.HttpClient;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public class MyMeetFragmentAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyMeetFragmentAdapter.class.getSimpleName();
    private Context context;
    private List<MeetRecordListUserEntity> entities;
    private LayoutInflater inflater;
    /**
     * View-type keys returned by getItemViewType: the last position is TYPE_FOOTER and every other
     * position is TYPE_ITEM.
     */
    private static final int TYPE_FOOTER = 0x4b3;
    private static final int TYPE_ITEM = 0x4b4;
    /**
     * Footer state read by updateFooter: 1103 shows the spinner, 1104 the load-more text, 1105 the
     * no-more text and 1106 the retry text. It starts at 1103, so a fresh list shows the spinner.
     */
    private int footerState = 1103;
    /**
     * The owner's Handler; the footer's retry text sends message 1106 to it.
     */
    private Handler handler;
    /**
     * Fixed per adapter. A value of 2 makes the row action send a message and any other value
     * makes it a greeting; a value of 1 also makes a successful delete post a MeetRecordEvent.
     */
    private int type;

    /**
     * Replaced on every setData call. A value of 1 shows the online mark and last-login text and
     * lets the message action open chat directly; other values hide both and show the prompt
     * dialog instead.
     */
    private int mode;
    /**
     * Created lazily on the first delete and then reused, so repeated deletes share one dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * 15dp converted to pixels once here and passed to every age badge background.
     */
    private int padding;

    public MyMeetFragmentAdapter(Context context, Handler handler, int type) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        this.type = type;
        entities = new ArrayList<>();
        padding = DensityUtils.dp2px(context, 15f);
    }

    /**
     * mode is stored before the null check, so a null list still changes mode, but it shows only
     * when rows are next rebound. A non-null list replaces all rows and rebinds everything,
     * including the footer.
     */
    public void setData(List<MeetRecordListUserEntity> entities1, int mode) {
        this.mode = mode;
        if (entities1 != null) {
            entities.clear();
            entities.addAll(entities1);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page and ignores null. The full notify also rebinds the footer, which stays last
     * because getItemCount counts it after the entries.
     */
    public void addData(List<MeetRecordListUserEntity> entities1) {
        if (entities1 != null) {
            entities.addAll(entities1);
            notifyDataSetChanged();
        }
    }

    /**
     * The footer is always at position entities.size(), which is getItemCount() - 1, so only that
     * row is rebound to pick up the new state.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    //删除记录，成功后移除对应位置的条目
    public void deleteMeetRecord(int id, int position) {
        // The dialog stays up until onFail, onOtherRet or onSuc dismisses it; onAfter does
        // nothing.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
        }
        progressDialog.setMessage("正在加载中");
        progressDialog.show();
        HttpClient.getInstance().create(MeetApi.class).deleteMeetRecord(id).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                // A network failure or a non-success return only closes the dialog, and the row
                // stays in the list.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Removes by the position passed in, not by id. An out-of-range position
                    // throws here, and the catch below swallows it after the dialog has already
                    // closed, leaving the list unchanged.
                    entities.remove(position);
                    // A full notify rebinds every row after the shift, including the footer.
                    notifyDataSetChanged();
                    // Only type 1 adapters broadcast the change, and the event carries 2.
                    if (type == 1) {
                        MyApplication.getBus().post(new MeetRecordEvent(2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown viewType; getItemViewType produces only the two keys handled
        // here.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ITEM:
                viewHolder = new ItemHolder(inflater.inflate(R.layout.item_my_meet, parent, false));
                break;
            case TYPE_FOOTER:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                LogUtil.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows are told apart by holder class. The footer has no entity, so entities.get is
        // reached only for item holders.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            MeetRecordListUserEntity entity = entities.get(position);
            ImageLoader.INSTANCE.loadImage(itemHolder.avatarView, entity.getData().getAvatar(), DisplayOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
            // Visibility is set on both branches because holders are recycled; a view left unset
            // would keep a previous row's state.
            if (mode == 1) {
                if (entity.getData().is_online() == 1) {
                    itemHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.lineView.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(entity.getData().getLast_login())) {
                    itemHolder.descText.setVisibility(View.GONE);
                } else {
                    itemHolder.descText.setVisibility(View.VISIBLE);
                    // Appends the R.string.online text directly after the last-login value, with
                    // no separator.
                    itemHolder.descText.setText(entity.getData().getLast_login() + context.getString(R.string.online));
                }
            } else {
                itemHolder.lineView.setVisibility(View.GONE);
                itemHolder.descText.setVisibility(View.GONE);
            }
            itemHolder.nameText.setText(entity.getData().getUsername());
            if (entity.getData().is_vip() == 1) {
                itemHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.vipIcon.setVisibility(View.GONE);
            }
            //性别男(entity.getData().getGender()==1)，其余按女处理
            if (entity.getData().getGender() == 1) {
                BackgroundUtils.setShapeBackground(itemHolder.ageLayout, Color.parseColor("#3BC9FF"), padding);
                itemHolder.sexIcon.setImageResource(R.mipmap.icon_boy);
            } else {
                BackgroundUtils.setShapeBackground(itemHolder.ageLayout, Color.parseColor("#FF6596"), padding);
                itemHolder.sexIcon.setImageResource(R.mipmap.icon_gril);
            }
            itemHolder.ageText.setText(entity.getData().getAge());
            if (TextUtils.isEmpty(entity.getData().getHeight())) {
                itemHolder.heightText.setVisibility(View.GONE);
            } else {
                itemHolder.heightText.setVisibility(View.VISIBLE);
                itemHolder.heightText.setText(entity.getData().getHeight());
            }
            if (TextUtils.isEmpty(entity.getData().getEducation())) {
                itemHolder.educationText.setVisibility(View.GONE);
            } else {
                itemHolder.educationText.setVisibility(View.VISIBLE);
                itemHolder.educationText.setText(entity.getData().getEducation());
            }
            // This sets only the label; the click listener below repeats the same type test to
            // choose the action.
            if (type == 2) {
                itemHolder.optionText.setText("发消息");
            } else {
                itemHolder.optionText.setText("打招呼");
            }

            itemHolder.optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at click time, not at bind time, so a login made while the
                    // list is open takes effect without a rebind.
                    if (!UserManager.getInstance().isLogin()) {
                        //未登录
                        AgreementNavigator.jumpToLogin();
                        return;
                    }
                    // Three outcomes: type 2 with mode 1 opens chat, type 2 with any other mode
                    // shows the prompt dialog, and every other type loads greetings.
                    if (type == 2) {
                        //发消息
                        if (mode == 1) {
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("isShowMeetTips", true);
                            intent.putExtra("uid", "" + entity.getData().getUser_id());
                            intent.putExtra("nickname", entity.getData().getUsername());
                            intent.putExtra("headimagename", entity.getData().getAvatar());

                            context.startActivity(intent);
                        } else {
                            //付费提醒框
                            ActionPromptDialog conversationActionPromptDialog = new ActionPromptDialog(context, 1, "", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    return null;
                                }
                            });
                            conversationActionPromptDialog.show();
                        }
                    } else {
                        //打招呼
                        showGreetDialog(entity);
                    }
                }
            });

            // A tap on the whole row opens a profile. The target screen and its extra key (user_id
            // or uid) depend on the account's make-friends type, which is read at tap time.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AccountManager.getInstance().getMakeFriendsType() == 1) {
                        Intent intent = new Intent(context, DatingHomeActivity.class);
                        intent.putExtra("user_id", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            updateFooter(holder);
        }
    }

    /**
     * Called only for FooterHolder rows, so the cast holds. Each case sets all four views so a
     * recycled footer shows exactly one of them, and a state outside 1103–1106 leaves them as they
     * were.
     */
    private void updateFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footerHolder = (FooterHolder) holder;
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind in state 1106. It asks the owner to
                // retry by sending 1106, the same code as this state.
                footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1106);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still gives a count of 1 that holds only
        // the footer.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries getItemCount is 4, so position 3 is the footer and positions 0
        // to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    private Custom2btnDialog dialog;
    /**
     * Fetches greeting options for the row's user and shows them in PaiFriendRecommendDialog.
     * user_id must parse as an int, or parseInt throws NumberFormatException before any request is
     * made.
     */
    private void showGreetDialog(MeetRecordListUserEntity entity) {
        DatingHiUtil.INSTANCE.loadPaiHiList(Integer.parseInt(entity.getData().getUser_id()), (paiHiEntityBaseEntity, integer) -> {
            // Only a second argument of 0 is handled, and any other value does nothing. With 0 and
            // an empty or missing list, the response text is shown as a toast instead of the
            // dialog.
            if (integer == 0) {
                if (paiHiEntityBaseEntity.getData() != null && paiHiEntityBaseEntity.getData().size() > 0) {
                    PaiFriendRecommendDialog paiFriendRecommendDialog = new PaiFriendRecommendDialog(context, "MyMeetActivity");
                    paiFriendRecommendDialog.showGreet(Integer.parseInt(entity.getData().getUser_id()), paiHiEntityBaseEntity.getData(), entity.getData().getAvatar(), entity.getData().getUsername(), entity.getData().is_vip() == 1);
                } else {
                    Toast.makeText(context, "" + paiHiEntityBaseEntity.getText(), Toast.LENGTH_SHORT).show();
                }
            }
            return null;
        });


    }

    /**
     * Caches the row views once per inflated item_my_meet layout, so binding avoids repeated
     * findViewById calls.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView lineView;
        TextView nameText;
        ImageView vipIcon;
        LinearLayout ageLayout;
        ImageView sexIcon;
        TextView ageText;
        TextView heightText;
        TextView educationText;
        TextView optionText;
        TextView descText;

        public ItemHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.iv_avatar_item_meet);
            lineView = (ImageView) view.findViewById(R.id.iv_line_item_meet);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            vipIcon = (ImageView) view.findViewById(R.id.iv_vip_item_meet);
            ageLayout = (LinearLayout) view.findViewById(R.id.ll_age_item_meet);
            sexIcon = (ImageView) view.findViewById(R.id.iv_sex_item_meet);
            ageText = (TextView) view.findViewById(R.id.tv_age_item_meet);
            heightText = (TextView) view.findViewById(R.id.tv_height_item_meet);
            educationText = (TextView) view.findViewById(R.id.tv_education_item_meet);
            optionText = (TextView) view.findViewById(R.id.tv_option_item_meet);
            descText = (TextView) view.findViewById(R.id.tv_des_my_meet);
        }
    }

    /**
     * Footer views from item_footer; updateFooter shows exactly one of progressBar, loadMoreText,
     * noMoreText or againText.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        LinearLayout footerLayout;

        TextView loadMoreText;

        TextView noMoreText;

        TextView againText;

        public FooterHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) view.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) view.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
        }
    }
}
