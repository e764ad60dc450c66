(ns elrolin.clsql.main-test
  (:require [clojure.java.shell :refer [sh]]
            [clojure.string :as str]
            [clojure.test :refer [deftest is testing]]))

;; clsql's -main calls System/exit and shutdown-agents, so each run is a child JVM on this
;; JVM's class path. Trailing :in "text" feeds its standard input.
(defn- clsql
  [& args]
  (apply sh "java" "-cp" (System/getProperty "java.class.path") "elrolin.clsql.main" args))

(deftest help-and-invalid-invocation
  (testing "-h prints the description and the options"
    (let [{:keys [exit out]} (clsql "-h")]
      (is (= 0 exit))
      (is (str/starts-with? out "Executes SQL commands."))
      (is (str/includes? out "--batch-mode"))))
  (testing "a missing -P prints the summary and exits 1"
    (let [{:keys [exit out]} (clsql "-H" "localhost" "-d" "db" "-U" "sa")]
      (is (= 1 exit))
      (is (str/starts-with? out "Invalid invocation"))
      (is (str/includes? out "--password PASSWORD")))))
