/*
 * Holds direct references to the eight image buttons of the text-format strip layout, so callers
 * can wire them up without repeated lookups. A caller can inflate the layout into an existing
 * parent through inflate, which then binds against that parent. A caller can also pass an already
 * built view to bind. bind finds each button by ID under the given root and builds an instance
 * only when all eight are present; the first missing one aborts with an exception naming its
 * resource. Every field is final and set once in the constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class EditorFormatStripBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; when the binding comes from inflate, this is the caller's parent,
   * not a view created for the strip.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton editorTextFormatBold;

  @NonNull
  public final ImageButton editorTextFormatBullets;

  @NonNull
  public final ImageButton editorTextFormatClose;

  @NonNull
  public final ImageButton editorTextFormatItalics;

  @NonNull
  public final ImageButton editorTextFormatLink;

  @NonNull
  public final ImageButton editorTextFormatNumbered;

  @NonNull
  public final ImageButton editorTextFormatQuote;

  @NonNull
  public final ImageButton editorTextFormatUnderline;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * buttons is null.
   */
  private EditorFormatStripBinding(@NonNull View rootView, @NonNull ImageButton editorTextFormatBold,
      @NonNull ImageButton editorTextFormatBullets, @NonNull ImageButton editorTextFormatClose,
      @NonNull ImageButton editorTextFormatItalics, @NonNull ImageButton editorTextFormatLink,
      @NonNull ImageButton editorTextFormatNumbered, @NonNull ImageButton editorTextFormatQuote,
      @NonNull ImageButton editorTextFormatUnderline) {
    this.rootView = rootView;
    this.editorTextFormatBold = editorTextFormatBold;
    this.editorTextFormatBullets = editorTextFormatBullets;
    this.editorTextFormatClose = editorTextFormatClose;
    this.editorTextFormatItalics = editorTextFormatItalics;
    this.editorTextFormatLink = editorTextFormatLink;
    this.editorTextFormatNumbered = editorTextFormatNumbered;
    this.editorTextFormatQuote = editorTextFormatQuote;
    this.editorTextFormatUnderline = editorTextFormatUnderline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the strip straight into parent and then binds against parent, so getRoot on the
   * result returns parent itself. The null check fails fast with the message "parent" before
   * anything is inflated. Because bind searches all of parent, the first view found with each ID
   * is the one bound.
   */
  @NonNull
  public static EditorFormatStripBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.editor_format_strip, parent);
    return bind(parent);
  }

  @NonNull
  public static EditorFormatStripBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. For example, if the close button is absent, the first two lookups succeed and
    // the message names editor_text_format_close.
    missingId: {
      id = R.id.editor_text_format_bold;
      // findViewById searches rootView and its descendants and casts the result to the target
      // type, so a view with this ID that is not an ImageButton fails with ClassCastException
      // instead of taking the missing-ID path.
      ImageButton editorTextFormatBold = rootView.findViewById(id);
      if (editorTextFormatBold == null) {
        break missingId;
      }

      id = R.id.editor_text_format_bullets;
      ImageButton editorTextFormatBullets = rootView.findViewById(id);
      if (editorTextFormatBullets == null) {
        break missingId;
      }

      id = R.id.editor_text_format_close;
      ImageButton editorTextFormatClose = rootView.findViewById(id);
      if (editorTextFormatClose == null) {
        break missingId;
      }

      id = R.id.editor_text_format_italics;
      ImageButton editorTextFormatItalics = rootView.findViewById(id);
      if (editorTextFormatItalics == null) {
        break missingId;
      }

      id = R.id.editor_text_format_link;
      ImageButton editorTextFormatLink = rootView.findViewById(id);
      if (editorTextFormatLink == null) {
        break missingId;
      }

      id = R.id.editor_text_format_numbered;
      ImageButton editorTextFormatNumbered = rootView.findViewById(id);
      if (editorTextFormatNumbered == null) {
        break missingId;
      }

      id = R.id.editor_text_format_quote;
      ImageButton editorTextFormatQuote = rootView.findViewById(id);
      if (editorTextFormatQuote == null) {
        break missingId;
      }

      id = R.id.editor_text_format_underline;
      ImageButton editorTextFormatUnderline = rootView.findViewById(id);
      if (editorTextFormatUnderline == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null.
      return new EditorFormatStripBinding(rootView, editorTextFormatBold, editorTextFormatBullets,
          editorTextFormatClose, editorTextFormatItalics, editorTextFormatLink,
          editorTextFormatNumbered, editorTextFormatQuote, editorTextFormatUnderline);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads,
    // for example, "Missing required view with ID: com.lorbeno:id/editor_text_format_link".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
