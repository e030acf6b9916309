/*
 * One daily task rule: name, reward, repeat count, description, reward values and task id.
 */
package com.lordenor.jyapp.model;

public class TodayTask {

	public String rulename;
	public int rewardnum;
	public int cyclenum; // 周期任务次数
	public String description; // 描述

	public int istan;

	public int experience; // 经验值
	public int credit;
	public int rid; // 任务ID
}
