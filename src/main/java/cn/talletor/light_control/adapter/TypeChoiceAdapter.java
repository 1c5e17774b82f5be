/*
 * Shows a list of strings for a single choice, with one flag per item where false marks the chosen
 * item and shows as a disabled text view. resetChecks builds the flags from initialPosition.
 * selectItem sets the previous choice back to true before flipping the new one. setInitialPosition
 * changes the starting choice but leaves the flags alone, so they follow it only after resetChecks
 * runs.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talletor.light_control.R;

import java.util.ArrayList;
import java.util.List;

public class TypeChoiceAdapter extends BaseAdapter {

	private List<String> items;
	private List<Boolean> checkStates;
	private Context context;
	private LayoutInflater inflater;
	private int selectedPosition;
	private int initialPosition;

	public TypeChoiceAdapter(List<String> items, Context context, int initialPosition){
		this.checkStates = new ArrayList<>();
		this.items = items;
		this.context = context;
		this.selectedPosition = initialPosition;
		this.initialPosition = initialPosition;
		this.inflater = LayoutInflater.from(context);
		resetChecks();
	}

	/**
	 * Example: with 3 items and initialPosition 1 the flags become true, false, true. With -1 they
	 * are all true.
	 */
	public void resetChecks(){
		checkStates.clear();
		for(int i = 0; i < this.items.size(); i++){
			if(i == initialPosition){
				checkStates.add(false);
			}else{
				checkStates.add(true);
			}
		}
	}

	/**
	 * Setting both fields means that, after resetChecks, the next selectItem treats this item as
	 * the current choice and restores its flag.
	 */
	public void setInitialPosition(int defaultPosition){
		this.initialPosition = defaultPosition;
		this.selectedPosition = defaultPosition;
	}

	/**
	 * Example: with flags true, false, true and selectedPosition 1, selectItem(2) sets flag 1 to
	 * true, then flips flag 2 to false. Selecting the current item again resets its flag and flips
	 * it back, so it stays chosen.
	 */
	public void selectItem(int position){
		if(this.selectedPosition != -1){
			checkStates.set(this.selectedPosition, true);
		}
		checkStates.set(position, !checkStates.get(position));
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public String getText(int position) {
		return this.items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.layout_type_choice_item, null);
			TypeViewHolder holder = new TypeViewHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.tv_type);
			view.setTag(holder);
		}
		TypeViewHolder holder = (TypeViewHolder) view.getTag();
		holder.textView.setText(this.items.get(position));
		if(this.checkStates.size() > 0){
			holder.textView.setEnabled(this.checkStates.get(position));
		}
		return view;
	}
}
