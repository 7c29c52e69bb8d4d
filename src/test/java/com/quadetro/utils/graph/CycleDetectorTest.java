/*
 * Checks that CycleDetector, walking successors from one start node through SuccessorAccess,
 * returns the node path that closes a cycle, or null when no cycle is reachable. Graphs are
 * written as "from>to" edge strings.
 */
package com.quadetro.utils.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CycleDetectorTest {
  /**
   * Builds successor lists in edge order; a node with no outgoing edge gets an empty iterator
   * instead of null, so the detector can treat it as a dead end.
   */
  private static SuccessorAccess graph(String... edges) {
    final Map<Object, List<Object>> successors = new HashMap<Object, List<Object>>();
    for (String edge : edges) {
      String[] nodes = edge.split(">");
      if (!successors.containsKey(nodes[0])) {
        successors.put(nodes[0], new ArrayList<Object>());
      }
      successors.get(nodes[0]).add(nodes[1]);
    }
    return new SuccessorAccess() {
      public Iterator<?> getSuccessors(Object obj) {
        List<Object> next = successors.get(obj);
        return next == null ? new ArrayList<Object>().iterator() : next.iterator();
      }
    };
  }

  @Test
  public void findsThePathThatClosesACycle() {
    SuccessorAccess access = graph("a>b", "a>c", "c>d", "d>e", "e>c");
    // The dead-end branch through b is not part of the result; the path runs from the start node
    // to the node that repeats, c.
    assertEquals(Arrays.asList("a", "c", "d", "e", "c"), new CycleDetector("a", access).detectCycle());
    // e has no successors in this graph, so nothing is reachable from it.
    assertNull(new CycleDetector("e", graph("a>b", "a>c", "b>d", "c>d")).detectCycle());
    // The diamond reaches d along two paths, but a node seen twice without a way back is not a
    // cycle.
    assertNull(new CycleDetector("a", graph("a>b", "a>c", "b>d", "c>d")).detectCycle());
    // A null start node is rejected already in the constructor.
    assertThrows(NullPointerException.class, () -> new CycleDetector(null, access));
  }
}
