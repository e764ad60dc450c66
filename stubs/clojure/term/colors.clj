;; Stand-in for clojure.term.colors, which no registry reached here serves. It holds only what
;; clsql calls: bold, for the REPL prompt.
(ns clojure.term.colors)

(defn bold
  "Wraps `text` in the terminal's bold escape codes."
  [text]
  (str "\u001b[1m" text "\u001b[0m"))
