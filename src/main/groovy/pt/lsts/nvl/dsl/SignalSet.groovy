/*
 * Stores posted signals as a set of distinct values for each id, so posting the same id and value
 * twice keeps one copy. Values are added with post, checked with test or poll, and removed with
 * consume. An id is dropped once its last value is consumed, so poll(id) is true only while some
 * value remains.
 */
package pt.lsts.nvl.dsl

import groovy.transform.CompileStatic

@CompileStatic
final class SignalSet {

    private Map<String, Set<Object>> signals = [:]

    void post(String id, Object value) {
        Set s = signals[id]
        if (s == null)
            // The first post for an id creates its set.
            signals[id] = s = new HashSet()
        s << value
    }

    void post(Map<String, Object> signals) {
        signals.each { id, obj -> post(id, obj) }
    }

    boolean test(String id, Object value) {
        Set s = signals[id]
        return s != null && s.contains(value)
    }

    boolean test(Map<String, Object> map) {
        for (Map.Entry e: map) {
            if (!test((String)e.key, e.value))
                return false
        }
        return true
    }

    boolean consume(String id, Object value) {
        Set s = signals[id]
        boolean r = s != null
        if (r) {
            r = s.remove(value)
            if (r && s.isEmpty()) signals.remove(id)
        }
        r
    }

    boolean consume(Map<String, Object> map) {
        // All or nothing: with only a:1 posted, consuming {a:1, b:2} fails the test and removes
        // nothing.
        boolean r = test(map)
        if (r) {
            for (Map.Entry e : map) {
                Set curr = signals[e.key]
                // curr is non-null here because test succeeded.
                curr.remove(e.value)
                if (curr.isEmpty()) signals.remove(e.key)
            }
        }
        r
    }

    void clear() {
        signals.clear()
    }

    boolean poll(String id) {
        return signals[id] != null
    }

    // True when, for every id, some posted value of that id satisfies the given closure
    boolean poll(Map<String, Closure> map) {
        for (Map.Entry e : map) {
            if (signals[e.key]?.find((Closure) e.value) == null)
                return false
        }
        return true
    }

    int size() {
        int n = 0
        // Counts values across all ids, so a:{1,2} and b:{3} give 3.
        for (Map.Entry e : signals) n += ((Set) e.value).size()
        return n
    }

    @Override
    public String toString() {
        return signals.toString()
    }
}
