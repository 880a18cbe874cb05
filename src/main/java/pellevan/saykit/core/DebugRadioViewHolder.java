package pellevan.saykit.core;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

/**
 * Holder for a debug row whose layout has sk_debug_title and sk_debug_radio views.
 */
public final class DebugRadioViewHolder
  extends RecyclerView.ViewHolder {
 public DebugRadioViewHolder(View itemView, DebugOptionListener listener) {
   super(itemView);

   TextView titleView = (TextView)itemView.findViewById(R.id.sk_debug_title);
   RadioButton radioButton = (RadioButton)itemView.findViewById(R.id.sk_debug_radio);
 }
}
