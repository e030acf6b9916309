package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.TodayTask;
import com.lordenor.jyapp.widget.TaskItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's tasks: name and description of each, how often it has been done out of how often it
 * pays, and its reward; a finished task shows the completed mark instead of the count.
 */
public class TodayTaskAdapter extends BaseAdapter {

	private final Context context;
	private final List<TodayTask> tasks;

	public TodayTaskAdapter(Context context, ArrayList<TodayTask> tasks) {
		this.context = context;
		// The list given is kept, not copied; changes to it show after the next
		// notifyDataSetChanged.
		this.tasks = tasks == null ? new ArrayList<TodayTask>() : tasks;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public TodayTask getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TodayTask task = getItem(position);
		// A task with rewardnum 0 is never complete. With cyclenum 3 and rewardnum 3, it is.
		boolean complete = task.rewardnum > 0 && task.cyclenum >= task.rewardnum;
		TaskItemView item;
		// the completed mark cannot be taken off a row again, so rows are reused per state only
		if (convertView instanceof TaskItemView && Boolean.valueOf(complete).equals(convertView.getTag())) {
			item = (TaskItemView) convertView;
		} else {
			item = new TaskItemView(context);
			item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			// The tag records which state the row was built for; the reuse test above reads it.
			item.setTag(complete);
		}
		item.setTitle(task.rulename);
		item.setTitleInfo(task.description);
		// No reward text is shown for a credit of 0 or less.
		item.setRemarkInfo(task.credit > 0 ? context.getString(R.string.today_task_reward, task.credit) : null);
		if (complete) {
			item.setTaskComplate();
		} else {
			item.setStatusInfo(context.getString(R.string.today_task_progress, task.cyclenum, task.rewardnum));
		}
		return item;
	}
}
