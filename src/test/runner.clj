;; Test script for clojure-maven-plugin's test goal: runs the test namespaces that the plugin
;; lists in the properties file it passes, and prints the summary as "Tests run: N, ..." and
;; "Assertions: P passed, F failed".
(require 'clojure.test)
(let [props (doto (java.util.Properties.)
              (.load (java.io.FileInputStream. (first *command-line-args*))))
      namespaces (for [[k v] props :when (.startsWith (str k) "ns.")] (symbol v))
      _ (apply require namespaces)
      {:keys [test pass fail error]} (apply clojure.test/run-tests namespaces)]
  (println (str "Tests run: " test ", Failures: " fail ", Errors: " error))
  (println (str "Assertions: " pass " passed, " (+ fail error) " failed"))
  (shutdown-agents)
  (System/exit (+ fail error)))
