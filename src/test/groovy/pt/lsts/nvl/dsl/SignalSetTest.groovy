/*
 * Unit tests that pin SignalSet's behaviour through its public calls: each test starts from the
 * fresh set held in the field, posts values, then asserts what test, consume, poll, size, clear
 * and toString report.
 */
package pt.lsts.nvl.dsl

import org.junit.Test

class SignalSetTest {

    SignalSet s = new SignalSet()

    @Test
    void postKeepsRepeatedValueOnceAndPostsEachMapEntry() {
        s.post('a', 1)
        // Posting the same id and value twice must not add a second entry, so three distinct pairs
        // give size 3.
        s.post('a', 1)
        s.post([b: 2, c: 3])
        assert s.size() == 3
        assert s.test([a: 1, b: 2, c: 3])
    }

    @Test
    void testOnePairAndMap() {
        s.post([a: 1, b: 2])
        assert s.test('a', 1)
        assert !s.test('a', 2)
        assert !s.test('z', 1)
        assert !s.test([a: 1, b: 3])
    }

    @Test
    void consumeOnePair() {
        s.post('a', 1)
        s.post('a', 2)
        assert !s.consume('a', 3)
        assert !s.consume('z', 1)
        assert s.consume('a', 1)
        // After a:1 is consumed, poll('a') still succeeds because a:2 remains under that id.
        assert !s.test('a', 1) && s.poll('a')
        assert s.consume('a', 2)
        assert !s.poll('a')
    }

    @Test
    void consumeMapIsAllOrNothing() {
        s.post('a', 1)
        // b:2 was never posted, so the whole consume fails and a:1 must still be present.
        assert !s.consume([a: 1, b: 2])
        assert s.test('a', 1)
        s.post('b', 2)
        assert s.consume([a: 1, b: 2])
        assert s.size() == 0 && !s.poll('a') && !s.poll('b')
    }

    @Test
    void pollIdAndMapOfClosures() {
        s.post([a: 1, b: 5])
        assert s.poll('a') && !s.poll('z')
        assert s.poll([a: { it == 1 }, b: { it > 3 }])
        assert !s.poll([a: { it == 1 }, b: { it > 9 }])
        assert !s.poll([z: { true }])
    }

    @Test
    void clearLeavesNothing() {
        s.post([a: 1, b: 2])
        s.clear()
        assert s.size() == 0 && !s.poll('a') && s.toString() == '{}'
    }

    @Test
    void sizeCountsAcrossIdsAndToStringShowsSets() {
        s.post('a', 1)
        s.post('a', 2)
        s.post('b', 3)
        assert s.size() == 3
        assert s.toString() == '{a=[1, 2], b=[3]}'
    }
}
