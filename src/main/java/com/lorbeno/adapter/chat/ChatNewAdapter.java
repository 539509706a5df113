/*
 * Feeds a RecyclerView chat screen from a SortedList of GroupChat messages ordered newest first by
 * message time. getItemViewType decides from the active profile whether each message was sent or
 * received, writes that direction onto the message, and maps it with the content type to a view
 * type. onCreateViewHolder turns that view type into a layout and holder. Full binds set the
 * selection, date header, profile, badges, seen count, role strip and sent status, then pass off
 * to per-type helpers; int[] payloads redraw only selection, audio or text-expansion state. Adding
 * methods also record each id in messageKeys.
 */
package com.lorbeno.adapter.chat;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.helper.DateHelper;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.chat.ChatAudioViewHolder;
import com.lorbeno.holders.chat.ChatBaseViewHolder;
import com.lorbeno.holders.chat.ChatDocsViewHolder;
import com.lorbeno.holders.chat.ChatImageViewHolder;
import com.lorbeno.holders.chat.ChatNotificationViewHolder;
import com.lorbeno.holders.chat.ChatTextViewHolder;
import com.lorbeno.interfaces.ChatListener;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.Profile;
import com.lorbeno.utility.Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class ChatNewAdapter extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = ChatNewAdapter.class.getCanonicalName();
  /**
   * Backing store for every position; its callback below keeps it sorted and forwards inserts,
   * removals, moves and changes to this adapter. The same instance is handed to every view holder.
   */
  private SortedList<GroupChat> sortedChat;
  private Context mContext;
  /**
   * Messages the user has picked, keyed by id and kept in the order they were added; full binds
   * highlight any row whose id is here. It is exposed live through getSelectedMessages, so callers
   * edit it directly.
   */
  private HashMap<String, GroupChat> selectedMessages = new LinkedHashMap<>(10);
  private Profile mActiveProfile;
  /**
   * Ids of every message added through addNewMessages or addNewMessage, each mapped to true;
   * cleared together with the list in clearAdapter.
   */
  private HashMap<String, Boolean> messageKeys = new HashMap<>();
  private ChatListener chatListener;
  /**
   * Member type of the viewing user; only the admin value reveals seen counts in
   * bindSeenCountViews.
   */
  private int mCurrentMemberType;

  /**
   * View types: sent types are single digits and most received types append a 1 to the matching
   * sent value, e.g. text 1 and 11, audio 4 and 41, docs 6 and 61.
   */
  private static final int TYPE_TEXT_SENT = 1;
  private static final int TYPE_IMAGE_SENT = 2;
  private static final int TYPE_VIDEO_SENT = 3;
  private static final int TYPE_TEXT_RECIEVED = 11;
  private static final int TYPE_IMAGE_RECIEVED = 21;
  private static final int TYPE_VIDEO_RECIEVED = 31;
  private static final int TYPE_AUDIO_SENT = 4 ;
  private static final int TYPE_AUDIO_RECIEVED = 41;
  private static final int TYPE_DOCS_SENT = 6;
  private static final int TYPE_DOCS_RECIEVED = 61;
  private static final int TYPE_NOTIFICATION = 5;


  /**
   * Returned by getItemViewType when no content rule matches; onCreateViewHolder's default branch
   * handles it.
   */
  private static final int TYPE_INVALID = -1;
  /**
   * Payload codes sent as the first element of an int[] to notifyItemChanged, decoded in the
   * payload overload of onBindViewHolder.
   */
  public static final int INVALIDATE_MESSAGE_SELECTED = 399;
  public static final int INVALIDATE_AUDIO_PLAY = 401;
  public static final int INVALIDATE_AUDIO_PAUSE = 402;
  public static final int INVALIDATE_AUDIO_STOP = 403;
  public static final int INVALIDATE_AUDIO_UPDATE_PROGRESS = 404;
  public static final int INVALIDATE_TEXT_READ_MORE = 405;
  public static final int INVALIDATE_TEXT_READ_LESS = 406;


  public ChatNewAdapter(Context context, Profile activeProfile, int currentMemberType, ChatListener chatListener) {
    // compare returns a negative value when o1 is newer, so position 0 holds the latest message
    // and higher positions go back in time.
    sortedChat = new SortedList<>(GroupChat.class,
        new SortedListAdapterCallback<GroupChat>(this) {
          @Override
          public int compare(GroupChat o1, GroupChat o2) {
            return o2.getMessageTime().compareTo(o1.getMessageTime());
          }

          @Override
          public boolean areContentsTheSame(GroupChat oldItem, GroupChat newItem) {
            // When equals reports the same contents, SortedList skips the change notification for
            // a replaced item.
            return oldItem.equals(newItem);
          }

          @Override
          public boolean areItemsTheSame(GroupChat item1, GroupChat item2) {
            // Identity is the message id, so re-adding a message with a known id and the same
            // message time replaces it instead of inserting a second row.
            return item1.getId().equals(item2.getId());
          }
        });
    this.mContext = context;
    this.mActiveProfile = activeProfile;
    this.chatListener = chatListener;
    this.mCurrentMemberType = currentMemberType;
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView;
    RecyclerView.ViewHolder holder;

    // Each view type maps to one layout and holder class; every holder gets the listener and the
    // shared sorted list.
    switch (viewType) {
      case TYPE_TEXT_SENT:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_text_sent, parent, false);
        holder = new ChatTextViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_IMAGE_SENT:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_image_sent, parent, false);
        holder = new ChatImageViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_VIDEO_SENT:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_text_received, parent, false);
        holder = new ChatTextViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_AUDIO_SENT:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_audio_send, parent, false);
        holder = new ChatAudioViewHolder(itemView, chatListener, sortedChat);
        break;

      case TYPE_TEXT_RECIEVED:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_text_received, parent, false);
        holder = new ChatTextViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_IMAGE_RECIEVED:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_image_received, parent, false);
        holder = new ChatImageViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_VIDEO_RECIEVED:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_text_received, parent, false);
        holder = new ChatTextViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_AUDIO_RECIEVED:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_audio_received, parent, false);
        holder = new ChatAudioViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_DOCS_SENT:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_docs_send, parent, false);
        holder = new ChatDocsViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_DOCS_RECIEVED:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_docs_received, parent, false);
        holder = new ChatDocsViewHolder(itemView, chatListener, sortedChat);
        break;
      case TYPE_NOTIFICATION:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_list_item_notification, parent, false);
        holder = new ChatNotificationViewHolder(itemView, chatListener, sortedChat);
        break;

      // Reached for TYPE_INVALID and any other unlisted value, so a message with no matching
      // content rule still renders as received text.
      default:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chat_item_text_received, parent, false);
        holder = new ChatTextViewHolder(itemView, chatListener, sortedChat);

    }


    return holder;



  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

    // A full bind is done when there is no payload or the first one is not an int[]; only
    // payloads.get(0) is read, even if RecyclerView merged several.
    if( payloads == null || payloads.size() <= 0 || !(payloads.get(0) instanceof int[])) {
      onBindViewHolder(holder, position);
      return;
    }
    // Element 0 is the invalidation code; only the progress code reads further elements.
    int invalidationViewCode = ((int[])payloads.get(0))[0];
    final GroupChat curChat = sortedChat.get(position);
    switch (invalidationViewCode) {

      // Chat Message Selection
      case INVALIDATE_MESSAGE_SELECTED:
          // Only applies the highlight; clearing it takes a full bind, which resets the background
          // for unselected rows.
          holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFeedBlueTranslucent));
        break;

      // AUDIO Payloads
      case INVALIDATE_AUDIO_PLAY:
        // If the row at this position is no longer an audio holder, a full bind redraws it instead
        // of casting; the other cases follow the same pattern.
        if(holder instanceof ChatAudioViewHolder) {
          ChatAudioAdapterHelper.switchAudioPlayBindings((ChatAudioViewHolder)holder, true);
        } else {
          onBindViewHolder(holder, position);
        }
        break;
      case INVALIDATE_AUDIO_PAUSE:
        if(holder instanceof ChatAudioViewHolder) {
          ChatAudioAdapterHelper.switchAudioPlayBindings((ChatAudioViewHolder)holder, false);
        } else {
          onBindViewHolder(holder, position);
        }
        break;

      case INVALIDATE_AUDIO_STOP:
        if(holder instanceof ChatAudioViewHolder) {
          ChatAudioAdapterHelper.stopPlayBindings((ChatAudioViewHolder)holder);
        } else {
          onBindViewHolder(holder, position);
        }
        break;

      case INVALIDATE_AUDIO_UPDATE_PROGRESS:
        if(holder instanceof ChatAudioViewHolder) {
          // Progress payload layout is {code, current position, duration, percent}, e.g. {404, 15,
          // 60, 25} for a quarter-played clip.
          int curPos = ((int[])payloads.get(0))[1];
          int duration = ((int[])payloads.get(0))[2];
          int percent = ((int[])payloads.get(0))[3];
          ChatAudioAdapterHelper.updateAudioProgress((ChatAudioViewHolder)holder, curPos, duration, percent);
        } else {
          onBindViewHolder(holder, position);
        }
        break;

      case INVALIDATE_TEXT_READ_MORE:
        if(holder instanceof ChatTextViewHolder) {
          // Expanding needs the full message text from curChat, which is why the chat is looked up
          // before the switch.
          ChatTextAdapterHelper.expandShrinkTextView((ChatTextViewHolder)holder, true, curChat);
        } else {
          onBindViewHolder(holder, position);
        }
        break;

      case INVALIDATE_TEXT_READ_LESS:
        if(holder instanceof ChatTextViewHolder) {
          ChatTextAdapterHelper.expandShrinkTextView((ChatTextViewHolder)holder, false, curChat);
        } else {
          onBindViewHolder(holder, position);
        }
        break;

      default:
        // Unknown codes leave the row untouched.
        break;

    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    final GroupChat curChat = sortedChat.get(position);

    try {

      // The background is set on every bind because holders are recycled and would otherwise keep
      // a previous row's highlight.
      boolean isSelected = selectedMessages.containsKey(curChat.getId());
      if(selectedMessages.size() > 0 && isSelected) {
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFeedBlueTranslucent));
      } else {
        // setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16){
          viewHolder.itemView.setBackground(null);
        } else {
          viewHolder.itemView.setBackgroundDrawable(null);
        }
      }

      // With newest-first order, position + 1 is the next older message; the last position has
      // none, so prevDate stays null and the date header is always shown there.
      Date prevDate = null;
      if (position != sortedChat.size() - 1)
        prevDate = sortedChat.get(position + 1).getDate();

      // Shared views are bound for any ChatBaseViewHolder, then at most one type-specific branch
      // below runs, in the order tested.
      if(viewHolder instanceof ChatBaseViewHolder) {
        bindCommonViews((ChatBaseViewHolder) viewHolder, curChat, prevDate);
      }

      if(viewHolder instanceof ChatNotificationViewHolder) {
        bindNotificationViewHolder((ChatNotificationViewHolder) viewHolder, curChat, position);
      }

      else if(viewHolder instanceof ChatTextViewHolder) {
        ChatTextAdapterHelper.bindTextViewHolder(mContext, (ChatTextViewHolder) viewHolder, curChat, position);
      }

      else if(viewHolder instanceof ChatImageViewHolder) {
        ChatImageAdapterHelper.bindImageViewHolder(mContext, (ChatImageViewHolder) viewHolder, curChat, position);
      }

      else if(viewHolder instanceof ChatAudioViewHolder) {
        ChatAudioAdapterHelper.bindAudioViewHolder(mContext, (ChatAudioViewHolder) viewHolder, curChat, position);
      }

      else if(viewHolder instanceof ChatDocsViewHolder) {
        ChatDocsAdapterHelper.bindDocsViewHolder(mContext, (ChatDocsViewHolder) viewHolder, curChat, position);
      }

    } catch (Exception e) {
      // Any exception while binding one message is logged and swallowed, leaving that row partly
      // bound rather than stopping the list.
      e.printStackTrace();
      Log.e(TAG, "Chat rendering crash!", e);

    }

  }

  /**
   * Notification rows show only the message text.
   */
  private void bindNotificationViewHolder(ChatNotificationViewHolder viewHolder, GroupChat curChat, int position) {

    viewHolder.textChatTextView.setText(curChat.getTextMessage());

  }

  /**
   * Runs for every base holder; several sub-binders check their view for null because not every
   * layout contains it.
   */
  private void bindCommonViews(ChatBaseViewHolder viewHolder, GroupChat curChat, Date previousDate) {

    bindHeaderDateViews(viewHolder, curChat, previousDate);

    int curSeenViewCount = curChat.getTotalViewCount();

    bindProfileViews(viewHolder, curChat, curChat.getProfileName());

    bindAdminLabel(viewHolder, curChat);

    if (viewHolder.imageDateTextView != null)
      viewHolder.imageDateTextView.setText(curChat.getFormattedTime());

    bindSeenCountViews(viewHolder, curSeenViewCount);

    bindRoleColors(viewHolder, curChat);

    bindSentStatusViews(viewHolder, curChat);

  }

  /**
   * Relies on the direction written by getItemViewType, which RecyclerView calls for a position
   * before binding it. Sent rows pick an icon by status (not sent, acknowledged, unable to send);
   * received rows hide the tick.
   */
  private void bindSentStatusViews(ChatBaseViewHolder viewHolder, GroupChat curChat) {
    // direction 1 = sent
    if (curChat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_SENT) {
      viewHolder.sentIconTick.setVisibility(View.VISIBLE);
      if (curChat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.NOTSENT) {
        viewHolder.sentIconTick.setImageResource(R.mipmap.ic_cloud_upload_18dp);
      } else if(curChat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED){

        viewHolder.sentIconTick.setImageResource(R.mipmap.checkmark);
      } else if(curChat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND){
        viewHolder.sentIconTick.setImageResource(R.mipmap.message_not_sent_icon);
      }
    } else
      viewHolder.sentIconTick.setVisibility(View.GONE);
  }

  /**
   * The badge follows the sender's member type, not the viewer's; for sent messages addNewMessage
   * fills that type from the viewer.
   */
  private void bindAdminLabel(ChatBaseViewHolder viewHolder, GroupChat curChat) {
    if (viewHolder.adminBadge != null) {
      if (curChat.getMemberType() == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue())
        viewHolder.adminBadge.setVisibility(View.VISIBLE);
      else
        viewHolder.adminBadge.setVisibility(View.GONE);
    }
  }

  /**
   * Visibility follows the viewer's member type from the constructor; an admin viewer sees the
   * count, e.g. 12 becomes "12" in the default locale's digits.
   */
  private void bindSeenCountViews(ChatBaseViewHolder viewHolder, int curSeenViewCount) {
    if (mCurrentMemberType != Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()) {
      viewHolder.noOfViewsTextView.setVisibility(View.GONE);
      viewHolder.seenEyeImageView.setVisibility(View.GONE);
    } else {
      viewHolder.noOfViewsTextView.setVisibility(View.VISIBLE);
      viewHolder.seenEyeImageView.setVisibility(View.VISIBLE);
      viewHolder.noOfViewsTextView.setText(String.format(Locale.getDefault(), "%d", curSeenViewCount));
    }

  }

  /**
   * Only received rows are recoloured: teacher, parent and student get their own drawables and any
   * other role clears the strip; sent rows leave the strip as it was.
   */
  private void bindRoleColors(ChatBaseViewHolder viewHolder, GroupChat curChat) {
    if (viewHolder.roleStrip != null) {
      // direction 2 = received
      if (curChat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_RECEIVED) {
        if (curChat.getRoleType() == Lorbeno.USER_ROLE.TEACHER.intValue())
          viewHolder.roleStrip.setBackgroundResource(R.drawable.bg_red_round);
        else if (curChat.getRoleType() == Lorbeno.USER_ROLE.PARENT.intValue())
          viewHolder.roleStrip.setBackgroundResource(R.drawable.bg_yellow_round);
        else if (curChat.getRoleType() == Lorbeno.USER_ROLE.STUDENT.intValue())
          viewHolder.roleStrip.setBackgroundResource(R.drawable.bg_green_round_36r);
        else {
          if(Build.VERSION.SDK_INT >= 16){
            viewHolder.roleStrip.setBackground(null);
          } else {
            viewHolder.roleStrip.setBackgroundDrawable(null);
          }
        }
      }
    }
  }

  /**
   * Glide loads the sender picture cropped to a circle, showing the empty-profile drawable while
   * loading; the name and image views may be absent in some layouts.
   */
  private void bindProfileViews(ChatBaseViewHolder viewHolder, GroupChat curChat, String profName) {

    // Set profile name and picture
    if (viewHolder.senderProfileName != null) {
      viewHolder.senderProfileName.setText(profName);
    }
    String url = curChat.getSenderProfilePictureUrl();
    if(viewHolder.senderProfileImageView != null) {
      GlideApp.with(mContext)
          .load(url)
          .circleCrop()
          .placeholder(R.drawable.ic_empty_profile)
          .into(viewHolder.senderProfileImageView);
    }
  }

  private void bindHeaderDateViews(ChatBaseViewHolder holder, GroupChat curChat, Date prevDate) {

    // The header is hidden when an older neighbour exists and DateHelper reports no date
    // inflection between the two; otherwise it is shown on this row. E.g. three messages on one
    // day show it only on the oldest, whose older neighbour is on another day or missing.
    if ((prevDate != null) && (!DateHelper.isDateInflection(curChat.getDate(), prevDate))) {
      holder.dateView.setVisibility(View.GONE);
    } else {
      // Today's date is read at bind time, so a row bound just before midnight keeps the "today"
      // label until it is bound again.
      Date today = new Date();

      // Today
      if (DateHelper.areDatesEqual(curChat.getDate(), today)) {
        holder.dateView.setVisibility(View.VISIBLE);
        holder.datetextView.setText(mContext.getString(R.string.chat_grouping_today));
      }
      // Regular dates
      else {
        holder.dateView.setVisibility(View.VISIBLE);
        holder.datetextView.setText(curChat.getDateString());
      }
    }
  }


  @Override
  public long getItemId(int position) {
    // Derived from the string id's hashCode, so equal ids always give equal item ids.
    GroupChat curChat = sortedChat.get(position);
    return curChat.getId().hashCode();
  }

  @Override
  public int getItemViewType(int position) {
    int MESSAGE_CONTENT_TYPE = TYPE_INVALID;

    GroupChat curChat = sortedChat.get(position);
    int contentType = curChat.getMessageContentType();
    // Sent means the message's profile id equals the active profile's id; the result is stored on
    // the message because the sent-status and role binders read it later.
    boolean isSent = ((curChat.getProfileId()).equals(mActiveProfile.getId()));
    // direction: 1 = sent, 2 = received
    int direction = isSent ? GroupChat.DIRECTION_TYPE_SENT : GroupChat.DIRECTION_TYPE_RECEIVED;
    curChat.setMessageDirectionType(direction);

    // content types 5 and 8 are shown as notifications
    if (contentType == GroupChat.CONTENT_TYPE_NOTIFICATION ||
        contentType == GroupChat.CONTENT_TYPE_ADMIN) {
      MESSAGE_CONTENT_TYPE = TYPE_NOTIFICATION;
    }

    // text
    else if (contentType == GroupChat.CONTENT_TYPE_TEXT) {

      // A text message carrying a document file becomes a docs row before the plain-text checks,
      // e.g. a received one gives 61. A text message with a non-document file that is not purely
      // text matches nothing and stays TYPE_INVALID.
      if(direction == GroupChat.DIRECTION_TYPE_RECEIVED && curChat.doesMessageContainAFile() && curChat.getGroupChatFileDetail().isDoc()) {
        MESSAGE_CONTENT_TYPE = TYPE_DOCS_RECIEVED;
      } else if(curChat.doesMessageContainAFile() && curChat.getGroupChatFileDetail().isDoc()) {
        MESSAGE_CONTENT_TYPE = TYPE_DOCS_SENT;
      }
      else if (direction == GroupChat.DIRECTION_TYPE_RECEIVED && curChat.isMessageContentPurelyText()) {
        MESSAGE_CONTENT_TYPE = TYPE_TEXT_RECIEVED;
      } else if (curChat.isMessageContentPurelyText()) {
        MESSAGE_CONTENT_TYPE = TYPE_TEXT_SENT;
      }
    }

    // image
    else if (contentType == GroupChat.CONTENT_TYPE_IMAGE) {
      if (direction == GroupChat.DIRECTION_TYPE_RECEIVED)
        MESSAGE_CONTENT_TYPE = TYPE_IMAGE_RECIEVED;
      else
        MESSAGE_CONTENT_TYPE = TYPE_IMAGE_SENT;
    }

    // audio
    else if (contentType == GroupChat.CONTENT_TYPE_AUDIO) {
      if (direction == GroupChat.DIRECTION_TYPE_RECEIVED)
        MESSAGE_CONTENT_TYPE = TYPE_AUDIO_RECIEVED;
      else
        MESSAGE_CONTENT_TYPE = TYPE_AUDIO_SENT;
    }

    // video
    else if (contentType == GroupChat.CONTENT_TYPE_VIDEO) {
      if (direction == GroupChat.DIRECTION_TYPE_RECEIVED)
        MESSAGE_CONTENT_TYPE = TYPE_VIDEO_RECIEVED;
      else
        MESSAGE_CONTENT_TYPE = TYPE_VIDEO_SENT;
    }

    return MESSAGE_CONTENT_TYPE;

  }

  @Override
  public int getItemCount() {
    return sortedChat.size();
  }

  public void addNewMessages(GroupChat[] newChat) {

    // Batching merges the inserts into one set of callback notifications; with mayModifyInput
    // false, SortedList copies the array instead of sorting the caller's array in place.
    sortedChat.beginBatchedUpdates();
    sortedChat.addAll(newChat, false);
    sortedChat.endBatchedUpdates();

    // Ids are recorded after insertion; an id already present simply stays true.
    for (GroupChat gc : newChat) {
      messageKeys.put(gc.getId(), true);
    }


  }

  /**
   * Prepares a single message before insertion: a text message containing exactly one link stores
   * it as the remote media path, which bindTextViewHolder uses to show the open-link view; zero or
   * several links leave it unset.
   */
  public void addNewMessage(GroupChat newChat, int currentMemberType) {

    // text message
    if (newChat.getMessageContentType() == GroupChat.CONTENT_TYPE_TEXT) {

      // Get url from text
      List<String> urlsInMessage =
          Helper.returnLinkIfContains(newChat.getTextMessage());

      // if Contains single link then show preview on card
      if (urlsInMessage.size() == 1) {
        // Contains link in message so store it
        newChat.setRemoteMediaPath(urlsInMessage.get(0));
      }
    }

    // sent message
    if(newChat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_SENT)
      newChat.setMemberType(currentMemberType);

    // add places the message by time and reports the insert through the callback;
    // notifyItemChanged(1) then also rebinds position 1.
    sortedChat.add(newChat);
    messageKeys.put(newChat.getId(), true);
    notifyItemChanged(1);

  }

  public void clearAdapter() {
    // clear reports the removals through the callback; notifyDataSetChanged then forces a full
    // redraw.
    sortedChat.clear();
    messageKeys.clear();
    notifyDataSetChanged();
  }


  /**
   * Returns the live map, so additions or removals change what the next full bind highlights.
   */
  public HashMap<String, GroupChat> getSelectedMessages() {
    return this.selectedMessages;
  }

  /**
   * Returns the live map of added ids.
   */
  public HashMap<String, Boolean> getMessageKeys() {
    return this.messageKeys;
  }


  public int getChatPosition(GroupChat curChat) {
    // SortedList.indexOf binary-searches by message time and then matches by id, so the passed
    // message must carry the same time as the stored one; it returns -1 when not found.
    return sortedChat.indexOf(curChat);
  }

  /**
   * Linear scan by id, O(n), independent of message time; -1 when absent.
   */
  public int getChatPositionInefficient(String chatId) {
    int size = sortedChat.size();
    for(int i = 0; i < size; i++) {
      GroupChat curChat = sortedChat.get(i);
      if(curChat.getId().equals(chatId)) {
        return i;
      }
    }
    return -1;
  }

  public int getChatPositionInVisiblePart(String chatId, LinearLayoutManager llm) {

    if(chatId == null) return -1;

    // Both bounds are inclusive; with no visible items they are -1, get(-1) throws, and the catch
    // ends the search with -1.
    int startIdx = llm.findFirstVisibleItemPosition();
    int endIdx = llm.findLastVisibleItemPosition();

    for(int i = startIdx; i <= endIdx; i++) {
      try {
        GroupChat curChat = sortedChat.get(i);
        if(curChat.getId().equals(chatId)) {
          return i;
        }
      } catch (Exception e) {
        Log.d(TAG, "getChatPositionInVisiblePart: " + e.getMessage());
        break;
      }

    }

    return -1;

  }

  /**
   * updateItemAt replaces the message and moves it if its time changed, reporting through the
   * callback.
   */
  public void updateGroupChatAt(int position, GroupChat updatedGroupChat) {
    sortedChat.updateItemAt(position, updatedGroupChat);
  }

  public SortedList<GroupChat> getSortedChat() {
    return sortedChat;
  }


  /**
   * Collects image messages whose local file already exists.
   * @return Pair<ImageLocalId, ImageLocalPath>
   */
  public Pair<ArrayList<String>, ArrayList<String>> getImagesAlreadyLoaded() {

    // Both lists stay parallel in list order, newest first; non-image messages, null paths and
    // missing files are skipped.
    ArrayList<String> localPaths = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();

    for(int i = 0; i < sortedChat.size(); i++) {
      GroupChat curChat = sortedChat.get(i);
      // image message
      if(curChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE) {
        String localPath = curChat.getLocalMediaPath();
        if(localPath != null && (new File(localPath)).exists()) {
          localPaths.add(localPath);
          ids.add(curChat.getId());
        }
      }
    }

    return new Pair<ArrayList<String>, ArrayList<String>>(ids, localPaths);
  }

}
