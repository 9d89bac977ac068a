/*
 * Holds a start and end pair, such as the windows CommandTimeType builds, and defines their sort
 * order.
 */
package com.alravio.protector.type;

public class MyTime implements Comparable<MyTime>{
	public long start = 0;
	public long end = 0;
	
	MyTime(){}
	
	public MyTime(long start,long end){
		this.start = start;
		this.end = end;
	}
	
	public long getStart(){
		return start;
	}
	
	public long getEnd(){
		return end;
	}

	@Override
	public int compareTo(MyTime another) {
		if(this.start == another.start) {
			if (another.end > this.end) {
				return 1;
			} else if (another.end < this.end) {
				return -1;
			} else {
				return 0;
			}
		} else if (this.start > another.start) {
			return 1;
		}  else if (this.start < another.start) {
			return -1;
		} else {
			return 0;
		}
	}
}
