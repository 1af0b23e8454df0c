/*
 * Maps attribute keys to the value holders or flag adapters behind them, exposing typed long and
 * boolean reads and writes. Each key is first registered by the init overload that matches its
 * class. get and set then look the key up and cast the stored object to that overload's holder
 * type. toString renders one line per registered key.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

import de.evlavan.setuptool.tagconfig.S8;
import de.evlavan.setuptool.tagconfig.TimeLimits;
import de.evlavan.setuptool.tagconfig.U16;
import de.evlavan.setuptool.tagconfig.U32;
import de.evlavan.setuptool.tagconfig.U8;

import java.util.HashMap;
import java.util.Map;

public class TagConfigAccess {

	/**
	 * Keys are matched through BaseAttribute's equals and hashCode, so get and set must receive a
	 * key equal to the one passed to init.
	 */
	HashMap<BaseAttribute, Object> values = new HashMap<>();

	

	/**
	 * True only once some init overload has stored this key.
	 */
	public boolean has(BaseAttribute a) {
		return values.containsKey(a);
	}

	/**
	 * put replaces any earlier binding, so a second init for the same key wins.
	 */
	public void init(AttributeU16 a, U16 v) {
		values.put(a,v);
	}
	/**
	 * A key never passed to init maps to null, and the getValue call on it throws
	 * NullPointerException.
	 */
	public long get(AttributeU16 a) {
		return ((U16)values.get(a)).getValue();
	}
	/**
	 * The (int) cast keeps only the low 32 bits, so 4294967297L reaches setValue as 1.
	 */
	public void set(AttributeU16 a, long value) {
		((U16)values.get(a)).setValue((int) value);
	}
	
	
	public void init(AttributeTimeLimitsBegin a, TimeLimits v) {
		values.put(a,v);
	}
	public long get(AttributeTimeLimitsBegin a) {
		return ((TimeLimits)values.get(a)).getBegin();
	}
	public void set(AttributeTimeLimitsBegin a, long v) {
		((TimeLimits)values.get(a)).setBegin((int) v);
	}

	
	public void init(AttributeTimeLimitsEnd a, TimeLimits v) {
		values.put(a,v);
	}
	public long get(AttributeTimeLimitsEnd a) {
		return ((TimeLimits)values.get(a)).getEnd();
	}
	public void set(AttributeTimeLimitsEnd a, long v) {
		((TimeLimits)values.get(a)).setEnd((int) v);
	}
	
	
	
	public void init(AttributeU8 a, U8 v) {
		values.put(a,v);
	}
	public long get(AttributeU8 a) {
		return ((U8) values.get(a)).getValue();
	}
	public void set(AttributeU8 a, long v) {
		((U8) values.get(a)).setValue((int) v);
	}
	
	
	public void init(AttributeS8 a, S8 v) {
		values.put(a,v);
	}
	public long get(AttributeS8 a) {
		return ((S8)values.get(a)).getValue();
	}
	public void set(AttributeS8 a, long v) {
		((S8)values.get(a)).setValue((int) v);
	}
	

	
	public void init(AttributeU32 a, U32 v) {
		values.put(a,v);
	}
	/**
	 * Unlike the other setters, the long reaches setValue uncast.
	 */
	public void set(AttributeU32 a, long v) {
		((U32)values.get(a)).setValue(v);
	}
	public long get(AttributeU32 a) {
		return ((U32)values.get(a)).getValue();
	}
	
	
	
	public boolean get(AttributeFlag a) {
		return ((TagConfigV0Util.FlagAccess)values.get(a)).get();
	}
	public void init(AttributeFlag a, TagConfigV0Util.FlagAccess v) {
		values.put(a,v);
	}
	public void set(AttributeFlag a, boolean flag) {
		((TagConfigV0Util.FlagAccess)values.get(a)).set(flag);
	}
	

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		
		// Lines follow HashMap iteration order, not init order; an empty map yields an empty
		// string.
		for(Map.Entry<BaseAttribute, Object> e: values.entrySet()) {
			BaseAttribute a = e.getKey();
			
			if(a instanceof AttributeU16) {
				s.append(""+a.getIdentifier()+": "+get((AttributeU16)a)+"\n");
			}else if(a instanceof AttributeU8) {
				s.append(""+a.getIdentifier()+": "+get((AttributeU8)a)+"\n");
			}else if(a instanceof AttributeS8) {
				s.append(""+a.getIdentifier()+": "+get((AttributeS8)a)+"\n");
			}else if(a instanceof AttributeU32) {
				s.append(""+a.getIdentifier()+": "+get((AttributeU32)a)+"\n");
			}else if(a instanceof AttributeTimeLimitsBegin) {
				s.append(""+a.getIdentifier()+": "+get((AttributeTimeLimitsBegin)a)+"\n");
			}else if(a instanceof AttributeTimeLimitsEnd) {
				s.append(""+a.getIdentifier()+": "+get((AttributeTimeLimitsEnd)a)+"\n");
			}else if(a instanceof AttributeFlag) {
				s.append(""+a.getIdentifier()+": "+get((AttributeFlag)a)+"\n");
			}else {
				// Any BaseAttribute subclass without a branch above aborts the whole rendering.
				throw new RuntimeException("unhandled type: "+a);
			}
		}
		
		return s.toString();
	}

	
}
