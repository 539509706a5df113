/*
 * Drives a RecyclerView that shows questions (Feed), answers and replies (FeedAnswer), and marker
 * rows from FeedType, all held in one untyped list. getItemViewType sorts each list entry into a
 * view type, onCreateViewHolder inflates the holder for that type, and the bind methods fill it
 * in. Follow, upvote, bookmark, profile, self and admin state are all read from and written to the
 * static FeedStore, so other code calling FeedStore sees the same values. The public mutators
 * change the list and then send the matching RecyclerView notification, and the protected getters
 * answer the base class's questions about an item's author, time, text, image and image-loading
 * model.
 */
package com.lorbeno.adapter.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.helper.feed.FeedTokenGlideModel;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.feed.AnswerViewHolder;
import com.lorbeno.holders.feed.CreateViewHolder;
import com.lorbeno.holders.feed.EmptyHolder;
import com.lorbeno.holders.feed.FeedGenericViewHolder;
import com.lorbeno.holders.feed.FeedTopicsHolder;
import com.lorbeno.holders.feed.FutureHolder;
import com.lorbeno.holders.feed.NumberCommentsHolder;
import com.lorbeno.holders.feed.RepliesViewHolder;
import com.lorbeno.interfaces.feed.AnswersListener;
import com.lorbeno.interfaces.feed.CommentsListener;
import com.lorbeno.interfaces.feed.FeedsGenericsListener;
import com.lorbeno.interfaces.feed.FeedsListener;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.feed.FeedImageLink;
import com.lorbeno.model.feed.FeedProfile;
import com.lorbeno.model.feed.FeedType;
import com.lorbeno.model.feed.SelfData;
import com.lorbeno.model.feed.Tag;
import com.lorbeno.store.FeedStore;
import com.lorbeno.views.ProfileNameDrawable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter over a heterogeneous list in which adapter positions and list positions are the same
 * index, since getManipulatedPosition returns its argument unchanged; the Object type parameter
 * lets Feed, FeedAnswer and FeedType marker rows share the list.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class FeedGenericAdapter
    extends FeedBaseAdapter<Object> {
  private static final String TAG = FeedGenericAdapter.class.getName();
  //view types
  private static final int TYPE_ANSWER = 0;
  private static final int TYPE_FEED = 1;
  private static final int TYPE_REPLY = 2;
  private static final int TYPE_NO_COUNT = 3;
  private static final int TYPE_TOPICS = 4;
  private static final int TYPE_CREATE = 5;
  // Negative type for the placeholder row shown when there is nothing to list; the
  // FeedType.isFeedTypeEmpty check in getItemViewType selects it.
  private static final int TYPE_NO_CONTENT = -1;
  // Fallback type for any object that no check in getItemViewType recognises; onCreateViewHolder's
  // final else branch turns this, and any other unlisted type, into a FutureHolder.
  private static final int TYPE_FUTURE = -999;
  /**
   * feedbacks that will be displayed in the list
   */
  private final List<Object> list;
  // Text colour for the follow button while the current user follows the feed; the grey colour
  // below is used otherwise.
  private int whiteColor;
  /**
   * color for grey text
   */
  private int greyColor;
  // Kept for inflating layouts, resolving strings and starting Glide loads in the bind methods.
  private Context mContext;
  /**
   * provide answer click callbacks
   */
  private AnswersListener mAnswersListener;
  /**
   * provide feed click callbacks
   */
  private FeedsListener mFeedsListener;
  /**
   * provide comments click callbacks
   */
  private CommentsListener mCommentsListener;
  /**
   * provides feed generic click callbacks
   */
  private FeedsGenericsListener mGenericListener;
  /**
   * provides tags selection click callbacks
   */
  private TagsAdapter.TagsClickListener tagsClickListener;
  // Layout resources for the answer and feed rows, taken from the constructor so that callers
  // choose the row layouts; the fixed layouts of the other row types are hard-coded in
  // onCreateViewHolder.
  private int answerLayoutId;
  private int feedLayoutId;

  // Stores the callbacks and layout ids, resolves both button colours once, and starts with an
  // empty list; rows appear only after appendData, insertData or clear.
  public FeedGenericAdapter(Context context, String profileId,
      String groupId, FeedsGenericsListener feedsGenericsListener,
      FeedsListener feedsListener, AnswersListener answersListener,
      CommentsListener commentsListener, TagsAdapter.TagsClickListener tagsClickListener,
      @LayoutRes int feedId, @LayoutRes int answerId) {
    super(context, profileId, groupId);
    mContext = context;
    mAnswersListener = answersListener;
    mFeedsListener = feedsListener;
    mCommentsListener = commentsListener;
    this.tagsClickListener = tagsClickListener;
    this.mGenericListener = feedsGenericsListener;

    list = new ArrayList<>();
    whiteColor = ContextCompat.getColor(context, R.color.colorWhite);
    greyColor = ContextCompat.getColor(context, R.color.dark_grey_24_translucent);
    this.feedLayoutId = feedId;
    this.answerLayoutId = answerId;
  }

  // The answer, feed and reply holders receive the adapter's own list object, so they see every
  // later change to it without being given it again.
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_ANSWER) {
      View view = LayoutInflater.from(mContext).inflate(answerLayoutId, parent, false);
      return new AnswerViewHolder(view, list, FeedStore.getSelfAnswerUpVotes(),
          FeedStore.getSelfBookmarks(), mAnswersListener, mGenericListener);
    } else if (viewType == TYPE_FEED) {
      View view = LayoutInflater.from(parent.getContext()).inflate(feedLayoutId, parent, false);
      return new FeedGenericViewHolder(view, list, FeedStore.getSelfFollows(),
          mFeedsListener, mGenericListener);
    } else if (viewType == TYPE_REPLY) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.comments_list_content, parent, false);
      return new RepliesViewHolder(view, list, mCommentsListener,
          mGenericListener);
    } else if (viewType == TYPE_TOPICS) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.row_feed_tags, parent,
          false);
      // Each topics row gets its own horizontal layout manager for its inner tag list.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
          LinearLayoutManager.HORIZONTAL, false);
      return new FeedTopicsHolder(view, linearLayoutManager, tagsClickListener);
    } else if (viewType == TYPE_NO_COUNT) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.row_number_answers, parent,
          false);
      return new NumberCommentsHolder(view);
    } else if (viewType == TYPE_NO_CONTENT) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.no_answer_posted, parent,
          false);
      return new EmptyHolder(view);
    } else if (viewType == TYPE_CREATE) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_add_new, parent, false);
      return new CreateViewHolder(view, mFeedsListener);
    } else {
      //for future items
      final View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_future, parent, false);
      return new FutureHolder(view);
    }
  }

  // Partial rebind: only the first payload is inspected, and its runtime type picks what to
  // redraw. An Integer payload on an answer row redraws the upvote label, a Boolean redraws the
  // bookmark state, and an Integer on a feed row redraws the follow button; every other
  // combination leaves the row as it is.
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
    // An empty payload list means a full bind, which RecyclerView routes to the two-argument
    // overload, so nothing further is done here.
    if (!payloads.isEmpty()) {
      //get item from the position
      Object object = list.get(position);
      if (holder instanceof AnswerViewHolder && object instanceof FeedAnswer) {
        AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
        FeedAnswer answer = (FeedAnswer) object;
        if (payloads.get(0) instanceof Integer) {
          bindAnswerUpvote(answerHolder, answer);
        } else if (payloads.get(0) instanceof Boolean) {
          bindAnswerBookmark(answerHolder, answer);
        }
      } else if (holder instanceof FeedGenericViewHolder && object instanceof Feed) {
        FeedGenericViewHolder feedHolder = (FeedGenericViewHolder) holder;
        Feed feed = (Feed) object;
        if (payloads.get(0) instanceof Integer) {
          bindFeedFollowButton(feedHolder, feed);
        }
      }
    }
  }

  // The base-class bind runs only for feed, answer and reply rows, the types whose author, time
  // and text the protected getters below supply; marker rows are bound here alone.
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof FeedGenericViewHolder) {
      super.onBindViewHolder(holder, position);
      bindFeed((FeedGenericViewHolder) holder, position);
    } else if (holder instanceof AnswerViewHolder) {
      super.onBindViewHolder(holder, position);
      bindAnswers((AnswerViewHolder) holder, position);
    } else if (holder instanceof RepliesViewHolder) {
      super.onBindViewHolder(holder, position);
      bindComments((RepliesViewHolder) holder, position);
    } else if (holder instanceof FeedTopicsHolder) {
      bindFeedTopics((FeedTopicsHolder) holder);
    } else if (holder instanceof NumberCommentsHolder) {
      bindNumberComments((NumberCommentsHolder) holder);
    } else if (holder instanceof CreateViewHolder) {
      bindCreateQuestion((CreateViewHolder) holder);
    } else if (holder instanceof EmptyHolder) {
      //nothing to bind for the empty holder
    }
  }

  // The order of checks matters: a Feed is tested before the FeedAnswer answer and reply checks
  // and before the FeedType markers, and anything that none of them matches becomes TYPE_FUTURE.
  @Override
  public int getItemViewType(int position) {
    Object object = list.get(position);
    if (object instanceof Feed) {
      return TYPE_FEED;
    } else if (FeedAnswer.isThisAnswer(object)) {
      return TYPE_ANSWER;
    } else if (FeedAnswer.isThisReply(object)) {
      return TYPE_REPLY;
    } else if (FeedType.isFeedTypeCount(object)) {
      return TYPE_NO_COUNT;
    } else if (FeedType.isFeedTypeTopics(object)) {
      return TYPE_TOPICS;
    } else if (FeedType.isFeedTypeCreate(object)) {
      return TYPE_CREATE;
    } else if (FeedType.isFeedTypeEmpty(object)) {
      return TYPE_NO_CONTENT;
    } else {
      return TYPE_FUTURE;
    }
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  // Shows the count text supplied by the generic listener; with no listener, or a null text, the
  // row's text view is hidden instead.
  private void bindNumberComments(NumberCommentsHolder numberCommentsHolder) {
    String numberCount = null;
    if (mGenericListener != null) {
      numberCount = mGenericListener.getNumberCountText();
    }
    if (numberCount != null) {
      numberCommentsHolder.textViewNoComments.setVisibility(View.VISIBLE);
      numberCommentsHolder.textViewNoComments.setText(numberCount);
    } else {
      numberCommentsHolder.textViewNoComments.setVisibility(View.GONE);
    }
  }

  //topics holder
  private void bindFeedTopics(FeedTopicsHolder topicsHolder) {
    // Tags come from the generic listener; a null listener or a null list hides the inner tag
    // list, while an empty list keeps it visible and hands over no tags.
    List<Tag> feedTags = null;
    if (mGenericListener != null) {
      feedTags = mGenericListener.getFeedTags();
    }
    if (feedTags != null) {
      topicsHolder.recyclerViewTags.setVisibility(View.VISIBLE);
      topicsHolder.getTagsAdapter().setTags(feedTags);
    } else {
      topicsHolder.recyclerViewTags.setVisibility(View.GONE);
    }
  }

  //feed holder
  private void bindFeed(FeedGenericViewHolder feedViewHolder, int position) {
    Object object = list.get(position);
    if (object instanceof Feed) {
      Feed feed = (Feed) object;
      bindFeedFollowButton(feedViewHolder, feed);
      // The answer-count view may be missing from the layout chosen for feed rows, hence the null
      // check.
      if (feedViewHolder.textViewAnswers != null) {
        feedViewHolder.textViewAnswers.setVisibility(View.VISIBLE);
        feedViewHolder.textViewAnswers.setText(mContext.getString(R.string.button_answer, feed.getNoOfComments()));
      }
    }
  }

  private void bindFeedFollowButton(FeedGenericViewHolder holder, Feed feed) {
    // Only the presence of the feed id as a key in the self-follows map counts as followed; the
    // Boolean stored under it is not read.
    if (FeedStore.getSelfFollows().containsKey(feed.getId())) {
      // Followed state: the followed string with the follow count, the selected state, and white
      // text.
      holder.followFeed.setText(mContext.getString(R.string.button_upvoted,
          feed.getFollows()));
      holder.followFeed.setSelected(true);
      holder.followFeed.setTextColor(whiteColor);
    } else {
      // Not-followed state: the plain string with the follow count, grey text, and the selected
      // state cleared.
      holder.followFeed.setText(mContext.getString(R.string.button_upvote,
          feed.getFollows()));
      holder.followFeed.setTextColor(
          greyColor);
      holder.followFeed.setSelected(false);
    }
  }

  //answer holder
  private void bindAnswers(final AnswerViewHolder answerHolder, int position) {
    Object object = list.get(position);
    if (FeedAnswer.isThisAnswer(object)) {
      FeedAnswer answer = (FeedAnswer) object;
      // The read-comments link is absent from some answer layouts. Its text shows the answer's
      // total comment count, and it is visible only while no comments of this answer are loaded
      // (commentsLoaded of zero or less); once replies are loaded it is hidden.
      if (answerHolder.mAnswerReadComments != null) {
        String readCommentCount = mContext.getString(R.string.comments_read_count);
        answerHolder.mAnswerReadComments.setText(
            MessageFormat.format(readCommentCount, answer.getNoOfComments()));
        if (answer.getCommentsLoaded() <= 0) {
          answerHolder.mAnswerReadComments.setVisibility(View.VISIBLE);
          answerHolder.mAnswerReadComments.setEnabled(true);
        } else {
          answerHolder.mAnswerReadComments.setVisibility(View.GONE);
          answerHolder.mAnswerReadComments.setEnabled(true);
        }
      }
      bindAnswerUpvote(answerHolder, answer);
      bindAnswerBookmark(answerHolder, answer);

      //hide the divider for the first answer below the first feed
      if (position == getFirstFeedPosition() + 2) {
        answerHolder.dividerLine.setVisibility(View.GONE);
      } else {
        answerHolder.dividerLine.setVisibility(View.VISIBLE);
      }
    }
  }

  //change answer upvote button
  private void bindAnswerUpvote(AnswerViewHolder answerHolder, FeedAnswer answer) {
    String upVoteText;
    FeedStore.getSelfAnswerUpVotes();
    // A key for the answer id in the self-upvote map selects the upvoted wording; either string is
    // filled with the answer's upvote count through MessageFormat.
    if (FeedStore.getSelfAnswerUpVotes().containsKey(answer.getId())) {
      upVoteText = mContext.getString(R.string.feed_answer_upVoted);
    } else {
      upVoteText = mContext.getString(R.string.feed_answer_upVotes);
    }
    answerHolder.buttonUpvote.setText(
        MessageFormat.format(upVoteText, answer.getUpVote()));
    // Asks for a new layout because the new label can be a different width.
    answerHolder.buttonUpvote.requestLayout();
  }

  private void bindAnswerBookmark(AnswerViewHolder answerViewHolder, FeedAnswer answer) {
    // Bookmark state is shown only through the button's selected flag, keyed by the presence of
    // the answer id in the self-bookmark map.
    if (FeedStore.getSelfBookmarks().containsKey(answer.getId())) {
      answerViewHolder.buttonBookmark.setSelected(true);
    } else {
      answerViewHolder.buttonBookmark.setSelected(false);
    }
  }

  //reply holder
  private void bindComments(RepliesViewHolder repliesViewHolder, int position) {
    Object object = list.get(position);
    if (FeedAnswer.isThisReply(object)) {
      FeedAnswer answer = (FeedAnswer) object;

      // Each reply carries its own flags for the hide link, the load-more link and the add-reply
      // box, and deleteReplyElement sets the last two on the last loaded reply.
      if (answer.isShowHideReplies()) {
        repliesViewHolder.textViewHideReplies.setVisibility(View.VISIBLE);
      } else {
        repliesViewHolder.textViewHideReplies.setVisibility(View.GONE);
      }
      if (answer.isShowMoreReplies()) {
        repliesViewHolder.textViewLoadMoreReplies.setVisibility(View.VISIBLE);
      } else {
        repliesViewHolder.textViewLoadMoreReplies.setVisibility(View.GONE);
      }
      if (answer.isShowAddReply()) {
        repliesViewHolder.addReplyContainer.setVisibility(View.VISIBLE);
        // The add-reply avatar follows the current user: a profile image is loaded by Glide as a
        // circle with a drawable built from the name as placeholder, a name alone gives that
        // drawable directly, and with neither the base class's avatarDrawable is shown.
        SelfData selfData = FeedStore.getSelfData();
        String profileImage = selfData != null ? selfData.getProfileImage() : null;
        String name = selfData != null ? selfData.getName() : null;
        if (profileImage != null) {
          ProfileNameDrawable drawable = new ProfileNameDrawable(mContext, name, false);

          GlideApp.with(mContext)
              .load(profileImage)
              .placeholder(drawable).circleCrop().thumbnail(0.5f)
              .into(repliesViewHolder.mProfileImageView);
        } else if(name != null) {
          ProfileNameDrawable drawable = new ProfileNameDrawable(mContext, name, false);
          repliesViewHolder.mProfileImageView.setImageDrawable(drawable);
        } else {
          repliesViewHolder.mProfileImageView.setImageDrawable(avatarDrawable);
        }
      } else {
        repliesViewHolder.addReplyContainer.setVisibility(View.GONE);
      }
    }
  }

  private void bindCreateQuestion(final CreateViewHolder mHolder) {
    SelfData selfData = FeedStore.getSelfData();
    String name = null;

    if(selfData != null) {
      name = selfData.getName();
    }

    // Only the first space-separated word of the name goes into the prompt, so a two-word name
    // appears as its first word; a null or empty name uses the prompt without a name.
    if(name != null && !name.isEmpty()) {
      String questionText = mContext.getString(R.string.post_your_question);
      mHolder.mNewText.setText(String.format(questionText, name.split(" ")[0]));
    } else {
      mHolder.mNewText.setText(mContext.getString(R.string.post_your_question_no_name));
    }

    // The avatar uses the same three-way choice as the add-reply box, except that an empty image
    // string counts as no image, and self data without an image still gets the name drawable.
    if (selfData != null && selfData.getProfileImage() != null && !selfData.getProfileImage().isEmpty()) {
      ProfileNameDrawable drawable = new ProfileNameDrawable(mContext, selfData.getName(), false);
      GlideApp.with(mContext)
          .load(selfData.getProfileImage())
          .placeholder(drawable)
          .circleCrop().thumbnail(0.5f)
          .into(mHolder.mProfileImageView);
    } else if(selfData != null) {
      ProfileNameDrawable drawable = new ProfileNameDrawable(mContext, selfData.getName(), false);
      mHolder.mProfileImageView.setImageDrawable(drawable);
    } else {
      mHolder.mProfileImageView.setImageDrawable(avatarDrawable);
    }
  }

  @Override
  protected Object getItem(int adapterPosition, int listPosition) {
    return list.get(listPosition);
  }

  @Override
  protected int getManipulatedPosition(int adapterPosition) {
    return adapterPosition;
  }

  // Edit and delete rights: there are none without self data; otherwise an admin, or the author
  // whose profile id equals the current user's id, may act on a Feed or FeedAnswer, and no other
  // item type may be changed.
  @Override
  protected boolean isAllowedToManipulatePost(int adapterPosition, int listPosition, Object itemObject) {
    SelfData data = FeedStore.getSelfData();
    if(data == null) {
      return false;
    }

    if(itemObject instanceof Feed) {
      return isAdmin() || ((Feed)itemObject).getProfileId().equals(data.getId());
    } else if(itemObject instanceof FeedAnswer) {
      return isAdmin() || ((FeedAnswer)itemObject).getProfileId().equals(data.getId());
    }
    return false;
  }

  @Override
  protected String getProfileName(int adapterPosition, int listPosition, Object itemObject) {
    String id = null;
    if (itemObject instanceof Feed) {
      id = ((Feed) itemObject).getProfileId();
    } else if (itemObject instanceof FeedAnswer) {
      id = ((FeedAnswer) itemObject).getProfileId();
    }
    if (id == null) {
      return null;
    }
    FeedProfile profile = getProfiles().get(id);
    return profile != null ? profile.getName() : (null);
  }


  @Override
  protected String getProfilePic(int adapterPosition, int listPosition, Object itemObject) {
    String id = null;
    if (itemObject instanceof Feed) {
      id = ((Feed) itemObject).getProfileId();
    } else if (itemObject instanceof FeedAnswer) {
      id = ((FeedAnswer) itemObject).getProfileId();
    }
    if (id == null) {
      return null;
    }
    FeedProfile profile = getProfiles().get(id);
    return profile != null ? profile.getProfilePic() : (null);
  }

  @Override
  protected String getTime(int adapterPosition, int listPosition, Object itemObject) {
    if (itemObject instanceof Feed) {
      return ((Feed) itemObject).getTimeString();
    } else if (itemObject instanceof FeedAnswer) {
      return ((FeedAnswer) itemObject).getTimeString();
    }
    return null;
  }

  @Override
  protected Date getCreationTime(int adapterPosition, int listPosition, Object itemObject) {
    if (itemObject instanceof Feed) {
      return ((Feed) itemObject).getCreationTime();
    } else if (itemObject instanceof FeedAnswer) {
      return ((FeedAnswer) itemObject).getTime();
    }
    return null;
  }

  @Override
  protected String getFullText(int adapterPosition, int listPosition, Object itemObject) {
    if (itemObject instanceof Feed) {
      return ((Feed) itemObject).getText();
    } else if (itemObject instanceof FeedAnswer) {
      return ((FeedAnswer) itemObject).getText();
    }
    return null;
  }

  @Override
  protected String getImageLink(int adapterPosition, int listPosition, Object itemObject) {
    List<FeedImageLink> image = null;
    if (itemObject instanceof Feed) {
      image = ((Feed) itemObject).getImage();
    } else if (itemObject instanceof FeedAnswer) {
      image = ((FeedAnswer) itemObject).getImage();
    }
    if (image != null && image.size() > 0) {
      return image.get(0).getLink();
    } else {
      return null;
    }
  }

  @Override
  protected FeedTokenGlideModel getTokenGlideModel(int adapterPosition, int listPosition, Object itemObject) {
    if (itemObject instanceof Feed) {
      return ((Feed) itemObject).getTokenGlideModel();
    } else if (itemObject instanceof FeedAnswer) {
      return ((FeedAnswer) itemObject).getTokenGlideModel();
    }
    return null;
  }

  @Override
  protected void setTokenGlideModel(int adapterPosition, int listPosition, Object itemObject, FeedTokenGlideModel tokenGlideModel) {
    if (itemObject instanceof Feed) {
      ((Feed) itemObject).setTokenGlideModel(tokenGlideModel);
    } else if (itemObject instanceof FeedAnswer) {
      ((FeedAnswer) itemObject).setTokenGlideModel(tokenGlideModel);
    }
  }

  /**
   * appends a list to existing list, clearing the existing list first
   * when clearBefore is set
   *
   * @param addedList list of items to add. can be Feeds or answers
   */
  public void appendData(final ArrayList<Object> addedList,
      final HashMap<String, FeedProfile> profiles,
      HashMap<String, Boolean> selfVpVotes,
      HashMap<String, Boolean> selfFollows,
      HashMap<String, Boolean> selfBookmarks,
      SelfData selfData,
      boolean clearBefore,
      Boolean isAdmin) {
    // A null list returns before any shared state is touched. Self data and the admin flag are
    // overwritten only when non-null, so passing null keeps the values already in FeedStore.
    if (addedList == null) {
      return;
    }
    if (selfData != null) {
      FeedStore.setSelfData(selfData);
    }
    if (isAdmin != null) {
      FeedStore.setAdmin(isAdmin);
    }

    // Captured before appending so that the inserted range starts at the old end: 10 existing
    // items plus 5 new ones are announced as an insert of 5 at position 10.
    int previousItemCount = list.size();

    addProfiles(profiles);
    addUpVotes(selfVpVotes);
    addFollows(selfFollows);
    addBookmarks(selfBookmarks);
    appendList(addedList, clearBefore);
    // Clearing replaces every row, so a full refresh is sent in that case instead of a range
    // insert.
    if (clearBefore) {
      notifyDataSetChanged();
    } else {
      notifyItemRangeInserted(previousItemCount, addedList.size());
    }

  }

  // Puts the new items directly after the given position, so position 4 with 3 items fills indices
  // 5 to 7, and also merges the profiles and upvotes into FeedStore beforehand.
  public void insertData(final ArrayList<Object> addedList,
      final HashMap<String, FeedProfile> profiles,
      HashMap<String, Boolean> selfUpvotes, int position) {
    addProfiles(profiles);
    addUpVotes(selfUpvotes);
    insertList(addedList, position + 1);
    notifyItemRangeInserted(position + 1, addedList.size());
    notifyDataSetChanged();
  }

  // With clearBefore set, the new items replace the whole list, marker rows included.
  private void appendList(ArrayList<Object> addedList, boolean clearBefore) {
    if (clearBefore) {
      list.clear();
    }
    list.addAll(addedList);
  }

  private void insertList(ArrayList<Object> addedList, int position) {
    if (addedList == null) {
      return;
    }
    // Items are spliced in at the index, shifting the existing ones from there onwards down by the
    // added count.
    list.addAll(position, addedList);
  }

  //removes the item at the position with animation
  public void deleteElement(int position) {
    list.remove(position);
    notifyItemRemoved(position);
  }

  //removes the reply and updates the comment counts of its answer
  public void deleteReplyElement(int itemPosition) {
    String replyId = ((FeedAnswer) list.get(itemPosition)).getAnswerId();
    this.deleteElement(itemPosition);
    // If the removed reply was the last row, its index now equals the list size, so the search
    // starts one row up; from a list of 8 with row 7 removed, it starts at 6.
    itemPosition = itemPosition == list.size() ? itemPosition - 1 : itemPosition;
    FeedAnswer fs;
    for (int i = itemPosition; i >= 0; i--) {
      if (list.get(i) instanceof FeedAnswer) {
        fs = (FeedAnswer) list.get(i);
        if (fs.getId().equals(replyId)) {
          fs.setNoOfComments(fs.getNoOfComments() - 1);
          fs.setCommentsLoaded(fs.getCommentsLoaded() - 1);
          list.set(i, fs);
          // With no loaded replies left, no reply is marked, and the full refresh below redraws
          // the answer.
          if (fs.getCommentsLoaded() > 0) {
            // The loaded replies sit directly under the answer. An answer at 5 with 2 replies
            // still loaded puts the last loaded reply at 5 + 2 = 7, and that reply gets the
            // add-reply box, and the more link while replies remain unloaded.
            int addReplyPositon = i + fs.getCommentsLoaded();
            FeedAnswer fs2 = (FeedAnswer) list.get(addReplyPositon);
            fs2.setShowAddReply(true);
            fs2.setShowMoreReplies(fs.getNoOfComments() > fs.getCommentsLoaded());
            list.set(addReplyPositon, fs2);
          }
          notifyDataSetChanged();
          return;
        }
      }
    }
  }

  // Removes the row and, if the row that moves into its place is an answer (judged by that
  // object's toString containing "FeedAnswer"), that one row as well. A list left with one row or
  // none reports onNoFeeds to the feeds listener.
  public void deleteElementWithAnswer(int itemPosition) {
    list.remove(itemPosition);
    notifyItemRemoved(itemPosition);
    if (itemPosition <= list.size() - 1) {
      if (list.get(itemPosition).toString()
          .contains("FeedAnswer")) {
        list.remove(itemPosition);
        notifyItemRemoved(itemPosition);
      }
    }
    if (list.size() - 1 <= 0) {
      mFeedsListener.onNoFeeds();
    }
  }

  //finds the object. O(N) in worst case
  public int findObjectLinear(Object object) {
    int feedPosition = -1;
    for (int i = 0, l = list.size(); i < l; i++) {
      Object o = list.get(i);
      if (object.getClass() != o.getClass())
        continue;
      if (o instanceof Feed) {
        if (((Feed) o).getId().equals(((Feed) object).getId())) {
          feedPosition = i;
          break;
        }
      } else if (o instanceof FeedAnswer) {
        if (((FeedAnswer) o).getId().equals(((FeedAnswer) object).getId())) {
          feedPosition = i;
          break;
        }
      }
    }
    return feedPosition;
  }

  //deletes any object if found. returns -1 on failure or position on success
  public int deleteObject(Object object) {
    int position = findObjectLinear(object);
    if (position == -1) {
      return -1;
    }
    deleteElement(position);
    return position;
  }

  //deletes question with all its answers
  public void deleteQuestionWithAnswers(Object object) {
    int position = findObjectLinear(object);
    if (position == -1) {
      return;
    }
    int nextFeedPosition = -1;
    boolean commentsFound = false;
    // Scans forward to the next Feed and notes whether any FeedAnswer lies in between.
    for (int i = position + 1; i < list.size(); i++) {
      if (list.get(i) instanceof Feed) {
        nextFeedPosition = i;
        break;
      }
      if (list.get(i) instanceof FeedAnswer) {
        if (!commentsFound) {
          commentsFound = true;
        }
      }
    }
    // With answers found but no later Feed, the range runs to the end of the list.
    if (commentsFound) {
      nextFeedPosition = nextFeedPosition == -1 ? list.size() : nextFeedPosition;
    }
    // With no later Feed and no answers, only the question is removed. If a later Feed exists,
    // everything before it goes: a question at 2 with answers at 3 and 4 and the next Feed at 5
    // removes rows 2 to 4, and this happens even when no answers were found.
    if (nextFeedPosition == -1) {
      deleteElement(position);
    } else {
      removeElements(position, nextFeedPosition);
    }
  }

  //removes the items from startingPosition up to, not including, endingPosition
  public void removeElements(int startingPosition, int endingPosition) {
    // Out-of-range or reversed bounds are ignored without any error; equal bounds remove nothing
    // and announce an empty range.
    if (startingPosition > endingPosition) {
      return;
    }
    if (startingPosition < 0 || startingPosition > list.size())
      return;
    if (endingPosition < 0 || endingPosition > list.size()) {
      return;
    }
    // Clearing the subList view removes those rows from the backing list itself.
    list.subList(startingPosition, endingPosition).clear();
    notifyItemRangeRemoved(startingPosition, endingPosition - startingPosition);
  }

  // Leaves the create-question row in place, so the list is never empty after a clear.
  public void clear() {
    list.clear();
    list.add(FeedType.createTypeCreate());//add type create to items
    notifyDataSetChanged();
  }

  // The helpers below merge the given maps into the static FeedStore, where every bind method
  // reads them.
  private void addProfiles(HashMap<String, FeedProfile> profiles) {
    FeedStore.addProfiles(profiles);
  }

  private void addUpVotes(HashMap<String, Boolean> selfUpVotes) {
    FeedStore.addUpVotes(selfUpVotes);
  }

  // The follow map passed in here goes to the follows store, which bindFeedFollowButton reads.
  private void addFollows(HashMap<String, Boolean> selfAnswerUpVotes) {
    FeedStore.addFollows(selfAnswerUpVotes);
  }

  private void addBookmarks(HashMap<String, Boolean> selfBookmarks) {
    FeedStore.addBookmarks(selfBookmarks);
  }

  public boolean isAdmin() {
    return FeedStore.isAdmin();
  }

  //gets the profiles
  public HashMap<String, FeedProfile> getProfiles() {
    return FeedStore.getProfiles();
  }

  public SelfData getSelfData() {
    return FeedStore.getSelfData();
  }

  public HashMap<String, Boolean> getSelfFollows() {
    return FeedStore.getSelfFollows();
  }

  public HashMap<String, Boolean> getSelfBookmarks() {
    return FeedStore.getSelfBookmarks();
  }

  // The setters below only change FeedStore and send no notification; the updateItemAt variants
  // pair them with a rebind.
  public void updateSelfFollows(String id, boolean isUpVote) {
    FeedStore.updateSelfFollows(id, isUpVote);
  }

  public void updateSelfAnswerUpVotes(String id, boolean isUpVote) {
    FeedStore.updateSelfAnswerUpVotes(id, isUpVote);
  }

  public void updateSelfBookmarks(String id, boolean bookmark) {
    FeedStore.updateSelfBookmarks(id, bookmark);
  }

  // Replaces the item and asks for a rebind of that row.
  public void updateItemAt(int position, Object object) {
    list.set(position, object);
    notifyItemChanged(position);
  }

  // Also records the follow state for the id in FeedStore, which bindFeedFollowButton reads.
  public void updateItemAt(int position, Object object, String id, boolean isUpVote) {
    list.set(position, object);
    notifyItemChanged(position);
    updateSelfFollows(id, isUpVote);
  }

  // Also records the bookmark state for the id in FeedStore, which bindAnswerBookmark reads.
  public void updateBookmarkItemAt(int position, Object object, String id, boolean bookmark) {
    list.set(position, object);
    notifyItemChanged(position);
    updateSelfBookmarks(id, bookmark);
  }

  // toPosition is an index into the list after the item has been taken out, as notifyItemMoved
  // expects.
  public void moveItem(int fromPosition, int toPosition) {
    Object obj = list.get(fromPosition);
    list.remove(fromPosition);
    list.add(toPosition, obj);
    notifyItemMoved(fromPosition, toPosition);
  }

  // Returns the adapter's own list object, not a copy; changes made through it send no
  // notifications.
  public List<Object> getList() {
    return list;
  }

  @Nullable
  public Feed getFirstFeed() {
    for (Object o : list) {
      if (o instanceof Feed) {
        return (Feed) o;
      }
    }
    return null;
  }

  // Gives the index of the first Feed, or -1 when there is none; bindAnswers uses it to place the
  // divider-free answer.
  public int getFirstFeedPosition() {
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i) instanceof Feed) {
        return i;
      }
    }
    return -1;
  }

  @Nullable
  public Feed findFeed(String feedId, int currentPosition) {
    int lookUpLimit = 10;
    for (int i = currentPosition - 1; i >= 0 && lookUpLimit-- > 0; i--) {
      Object object = list.get(i);
      if (object instanceof Feed) {
        Feed fs = (Feed) object;
        if (fs.getId().equals(feedId)) {
          return fs;
        }
      }
    }
    return null;
  }

  // A bounds-checked way to read a row: positions outside the list give null instead of an
  // exception.
  public Object getItemAt(int position) {
    if (position < 0 || position >= list.size()) {
      return null;
    } else {
      return getItem(position, getManipulatedPosition(position));
    }
  }
}
