/*
 * Exercises a SignalSet by posting repeated and mapped values, then printing what test, consume,
 * poll, size and clear report, so each call's effect on the set shows.
 */
import pt.lsts.nvl.dsl.SignalSet

def s = new SignalSet()
s.post('a', 1)
s.post('a', 1)
s.post('a', 2)
s.post([b: 3, c: 'x'])
println "post: $s"
println "test a:1 -> ${s.test('a', 1)}"
println "test [a:2, b:3] -> ${s.test([a: 2, b: 3])}"
// The map includes d:4, which was never posted.
println "consume [a:1, d:4] -> ${s.consume([a: 1, d: 4])}, now $s"
println "consume [a:1, c:'x'] -> ${s.consume([a: 1, c: 'x'])}, now $s"
println "poll b -> ${s.poll('b')}, poll c -> ${s.poll('c')}"
println "poll [a: {it > 1}, b: {it == 3}] -> ${s.poll([a: { it > 1 }, b: { it == 3 }])}"
println "size -> ${s.size()}, toString -> $s"
s.clear()
println "clear -> size ${s.size()}, $s"
