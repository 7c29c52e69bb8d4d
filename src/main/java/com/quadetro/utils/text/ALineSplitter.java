package com.quadetro.utils.text;

import java.util.List;
import java.util.StringTokenizer;

/**
 * Single line splitter which splits "foo 'bar 42' " into { "foo", "bar 42" }.
 * If two double (' or ") quotes appear after each other, then an empty String will be inserted. Exampe: 
 * "A 'B C' '' D" will be split into: { "A", "B C", "", "D"}
 */

public class ALineSplitter {
  /**
   * NORMAL collects unquoted characters; the two quote states append everything, including spaces
   * and the other quote char, until the matching quote.
   */
  private static enum State {NORMAL, INQUOTE, INDOUBLEQUOTE};

  private String m_Line;

  /**
   * Construction passing only one line to split
   * @param line A string representing a _single_ line of split operations
   */
	public ALineSplitter(String line) {
		m_Line = line.trim();
	}

	/**
	 * Split this string into a String array. 
	 * @return The array of Strings, never null
	 */

  private final static String[] EMPTY= new String[] {};


	public String[] split() {
	  if (m_Line == null || m_Line.length() == 0) 
	    return EMPTY;
	  
		State    state    = State.NORMAL;
    // Delimiters are returned as tokens so quotes and spaces drive the state machine; a run like
    // "a b" still yields single-char space tokens.
    StringTokenizer tokenizer= new StringTokenizer(m_Line, "\"' ", true); // include delimiters in stream
    List<String>           out      = new java.util.ArrayList<String>();
    StringBuilder   cur      = new StringBuilder();
    // Set when a quote closes so that an empty quoted string '' is still emitted at the next space
    // or at the end.
    boolean         forceAdd = false;
    
		while (tokenizer.hasMoreTokens()) {
		  String t = tokenizer.nextToken();
		  switch( state) {
		  case NORMAL:
		    if ( "'".equals( t)) {
		      state    = State.INQUOTE;
		    } else if ( "\"".equals( t)) {
          state    = State.INDOUBLEQUOTE;
		    } else if ( " ".equals( t)) {
		      if ( forceAdd || cur.length() != 0) { 
		        out.add( cur.toString());
		        cur = new StringBuilder();
		      }
		    } else {
		      cur.append( t);
		    }
        // A quote pair only forces an add if the very next token is a space; "'a'b" joins into one
        // word "ab".
        forceAdd = false;
		    break;
		    
		  case INQUOTE: 
        if ( "'".equals( t)) {
          forceAdd = true;
          state    = State.NORMAL;
        } else {
          cur.append( t);
        }
        break;

      case INDOUBLEQUOTE: 
        if ( "\"".equals( t)) {
          forceAdd = true;
          state    = State.NORMAL;
        } else {
          cur.append( t);
        }
        break;
		  }
		}

		// any remains left? 
		if ( forceAdd || cur.length() != 0) {
		  out.add( cur.toString());
		}
		
		
		// Checked after the remains are flushed, so unbalanced input always throws rather than
		// returning partial results.
		if ( state == State.INQUOTE || state == State.INDOUBLEQUOTE) 
		  throw new IllegalArgumentException( "Unbalanced quotes in " + m_Line);

		return out.toArray( new String[ out.size()]);
	}
}
