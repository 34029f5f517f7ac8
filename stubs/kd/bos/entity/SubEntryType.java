// Stand-in for the host platform's SubEntryType: an entry of an entry.
package kd.bos.entity;

public class SubEntryType extends EntryType {
	public SubEntryType(String name, String displayName) {
		super(name, displayName);
	}
}
