/*
 * RecyclerView row for a debug option with only a title and a radio button. bind copies the title
 * and checked state and routes clicks to the listener's handler.
 */
package pellevan.saykit.core;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

public final class DebugRadioViewHolder
  extends RecyclerView.ViewHolder {
 public final DebugOptionListener listener;
 public final TextView titleView;
 public final RadioButton radioButton;

 public DebugRadioViewHolder(View itemView, DebugOptionListener listener) {
   super(itemView);
   this.listener = listener;

   // No subtitle view is looked up, so the layout needs only these two ids; if either is missing,
   // bind fails on null.
   this.titleView = (TextView)itemView.findViewById(R.id.sk_debug_title);
   this.radioButton = (RadioButton)itemView.findViewById(R.id.sk_debug_radio);
 }

 /**
  * Like DebugOptionViewHolder's, for a row without a subtitle.
  */
 public void bind(DebugOption option) {
   this.titleView.setText(option.title);
   this.radioButton.setChecked(option.checked);
   // The listener is replaced on every bind, so a recycled row sends the option it currently
   // shows.
   this.itemView.setOnClickListener(view -> this.listener.handler.onOptionSelected(option));
 }
}
