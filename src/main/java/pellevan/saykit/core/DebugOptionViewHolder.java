/*
 * RecyclerView row for a debug option that shows a title, a subtitle and a radio button. bind
 * fills the views from a DebugOption and installs a click that passes that option to the
 * listener's handler through onItemClick.
 */
package pellevan.saykit.core;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

public final class DebugOptionViewHolder
  extends RecyclerView.ViewHolder {
  /**
   * Typed as DebugRowListener, but the only constructor accepts a DebugOptionListener, which is
   * why the cast in onItemClick holds.
   */
  public final DebugRowListener listener;

  public final TextView titleView;

  public final TextView subtitleView;

  public final RadioButton radioButton;

  public void bind(DebugOption option) {
    this.titleView.setText(option.title);
    this.subtitleView.setText(option.subtitle);
    this.radioButton.setChecked(option.checked);
    // Each bind replaces the previous click listener, so a recycled row reports the option it
    // currently shows.
    this.itemView.setOnClickListener(view -> onItemClick(this, option, view));
  }

  public static void onItemClick(DebugOptionViewHolder holder, DebugOption option, View view) {
    ((DebugOptionListener)holder.listener).handler.onOptionSelected(option);
  }

  public DebugOptionViewHolder(View itemView, DebugOptionListener listener) {
    super(itemView);
    this.listener = listener;

    // The item layout must contain all three ids; otherwise findViewById returns null and bind
    // fails with a NullPointerException.
    this.titleView = (TextView)itemView.findViewById(R.id.sk_debug_title);
    this.subtitleView = (TextView)itemView.findViewById(R.id.sk_debug_subtitle);
    this.radioButton = (RadioButton)itemView.findViewById(R.id.sk_debug_radio);
  }
}
