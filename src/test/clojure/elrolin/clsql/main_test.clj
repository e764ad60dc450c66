(ns elrolin.clsql.main-test
  (:require [clojure.java.shell :refer [sh]]
            [clojure.string :as str]
            [clojure.test :refer [deftest is testing]]
            [sqlserver.stand-in :as stand-in])
  (:import (java.io BufferedReader InputStreamReader PrintWriter)
           (java.net ServerSocket Socket)))

;; clsql's -main calls System/exit and shutdown-agents, so each run is a child JVM on this
;; JVM's class path. Trailing :in "text" feeds its standard input.
(defn- clsql
  [& args]
  (apply sh "java" "-cp" (System/getProperty "java.class.path") "elrolin.clsql.main" args))

;; The SQL Server stand-in runs in this JVM on a free loopback port.
(defonce port (str (.getLocalPort (stand-in/start 0))))

;; Host, port and credentials are fixed, so callers pass only the database name, clsql's own
;; options, and the trailing :in or :env options that `sh` takes.
(defn- sql
  "Runs clsql against database `db` of the stand-in with the further `args`; returns its output."
  [db & args]
  (:out (apply clsql "-H" "localhost" "-p" port "-d" db "-U" "sa" "-P" "secret" args)))

;; -h exits 0 with the help text, while a required option left out (here -P) prints the option
;; summary and exits 1.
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

(deftest query-and-exit
  ;; With no -f, the output is JSON, and a statement that returns nothing prints an empty array.
  (is (= "[ ]\n" (sql "q" "-Q" "CREATE TABLE t (id INT, name NVARCHAR(20))")))
  (testing "GO splits batches; INSERT; SELECT gives a row count, then rows"
    (is (= (str "[ {\n  \"Result\" : {\n    \"RowCount\" : 2\n  }\n} ]\n"
                "[ {\n  \"Result\" : {\n    \"RowCount\" : 1\n  }\n}, {\n  \"Result\" : {\n"
                "    \"Rows\" : [ {\n      \"id\" : 2,\n      \"name\" : null\n    } ]\n  }\n} ]\n")
           ;; GO ends the first batch, so two JSON arrays print: one holding the INSERT's count of
           ;; 2, then one holding the DELETE's count of 1 followed by the remaining row.
           (sql "q" "-Q" "INSERT INTO t VALUES (1, 'a'), (2, NULL)\nGO\nDELETE FROM t WHERE id = 1; SELECT * FROM t"))))
  (testing "the data stays for the next connection to the same database"
    ;; In tsv, the NULL name comes out as an empty field after the tab.
    (is (= "id\tname\n2\t\n" (sql "q" "-f" "tsv" "-Q" "SELECT * FROM t")))))

(deftest input-file-and-standard-input
  (let [f (doto (java.io.File/createTempFile "clsql" ".sql") .deleteOnExit)]
    ;; The middle line is " go " in lower case with spaces around it, and it still splits the file
    ;; into two batches.
    (spit f "SELECT 1 AS a\n go \nSELECT 2 AS b\n")
    (is (= "a\n1\nb\n2\n" (sql "i" "-f" "tsv" "-i" (str f))))
    ;; "-" as the input file makes clsql read the same script from standard input.
    (is (= "a\n1\nb\n2\n" (sql "i" "-f" "tsv" "-i" "-" :in (slurp f))))))

(deftest parameters-and-environment
  (is (= "x\ty\nab\tcd\n"
         ;; ~{p} takes its value from -m and $(CLSQL_TEST) from the environment; the parent
         ;; environment is copied in because `sh` with :env replaces the child's whole environment.
         (sql "m" "-f" "tsv" "-m" "p=ab" "-Q" "SELECT '~{p}' AS x, '$(CLSQL_TEST)' AS y"
              :env (assoc (into {} (System/getenv)) "CLSQL_TEST" "cd")))))

(deftest formats
  ;; Its output is not checked; it only creates and fills table v for the format cases below.
  (sql "f" "-Q" (str "CREATE TABLE v (i INT, d DECIMAL(6,2), s NVARCHAR(9), b BIT, t DATETIME, n NTEXT, z INT)\n"
                     "GO\nINSERT INTO v VALUES (7, -1.5, 'x|y', 1, '2024-03-05 10:20:30', 'long', NULL)"))
  (let [out #(sql "f" "-f" % "-Q" "SELECT * FROM v")]
    (is (str/includes? (out "elisp") "( 7 -1.50 \"x|y\" true \"2024-03-05T10:20:30\" \"long\" nil )"))
    (is (str/includes? (out "json") "\"t\" : \"2024-03-05T10:20:30\",\n      \"n\" : \"long\""))
    (is (str/includes? (out "json-debug") "\"d\": -1.50M"))
    (is (= "{\"i\":7,\"d\":-1.50,\"s\":\"x|y\",\"b\":true,\"t\":\"2024-03-05T10:20:30\",\"n\":\"long\",\"z\":null}\n"
           (out "jsonl")))
    ;; The org table writes "|" inside a value as \vert, and the NULL in z as an empty cell.
    (is (= "i|d|s|b|t|n|z\n|-+-+-+-+-+-+-|\n| 7 | -1.50 | x\\verty | true | 2024-03-05T10:20:30 | long |  |\n"
           (out "org-table")))
    (is (str/includes? (out "vtable") "********** 1 **\ni: 7\nd: -1.50\ns: x|y"))
    (is (str/includes? (out "htable") "          7    -1.50       x|y true"))
    (is (str/ends-with? (out "tsv") "7\t-1.50\tx|y\ttrue\t2024-03-05T10:20:30\tlong\t\n"))
    (is (= "7\t-1.50\tx|y\ttrue\t2024-03-05T10:20:30\tlong\t\n" (out "tsv-noheader")))
    (is (str/includes? (out "debug") ":row-vals [7 -1.50M x|y true"))
    (is (= "Unsupported format bogus\n" (out "bogus")))))

(deftest errors-and-warnings
  (is (str/includes? (sql "e" "-Q" "SELECT * FROM nosuch") "\"Error\" : \"Table \\\"nosuch\\\" not found"))
  (is (str/starts-with? (sql "e" "-f" "elisp" "-Q" "SELEC 1") "(:error  \"Syntax error"))
  (is (= "WARNING: hi\none\n1\n" (sql "e" "-f" "tsv" "-Q" "PRINT 'hi'; SELECT 1 AS one")))
  ;; Nothing listens on port 1, so the connection fails: clsql exits 2 and writes the error to
  ;; standard error.
  (let [{:keys [exit err]} (clsql "-H" "localhost" "-p" "1" "-d" "e" "-U" "sa" "-P" "x" "-Q" "SELECT 1")]
    (is (= 2 exit))
    (is (str/includes? err "Error in execution"))))

(deftest verbose
  (let [{:keys [out err]} (clsql "-H" "localhost" "-p" port "-d" "v" "-U" "sa" "-P" "secret" "-v" "-Q" "SELECT 1")]
    (is (str/includes? err ":elrolin.clsql.main/user \"sa\""))
    ;; -v prints the parsed options on standard error, and the password must not appear among them.
    (is (not (str/includes? err "secret")))
    (is (str/includes? out (str "Connection string: jdbc:jtds:sqlserver://localhost:" port
                                ";databaseName=v;appName=clsql-")))))

(deftest batch-mode
  (sql "b" "-Q" "CREATE TABLE p (id INT, name NVARCHAR(9))")
  (is (= "Rows\n1\nRows\n1\nRows\n1\n"
         ;; In batch mode, each input line is split at tabs into the ? parameters, and the
         ;; statement runs once per line, so three lines give three row counts of 1.
         (sql "b" "-f" "tsv" "-b" "-Q" "INSERT INTO p VALUES (?, ?)" :in "1\tone\n2\ttwo\n3\tthree\n")))
  (is (= "id\tname\n1\tone\nid\tname\n3\tthree\n"
         (sql "b" "-f" "tsv" "-b" "-Q" "SELECT * FROM p WHERE id = ?" :in "1\n3\n")))
  (testing "a line that the server rejects prints its error, and the next lines still run"
    (let [[one error three] (str/split-lines (sql "b" "-f" "elisp" "-b" "-Q" "INSERT INTO p VALUES (?, 'x')"
                                                  :in "4\nbad\n6\n"))]
      (is (= ["1" "1"] [one three]))
      (is (str/starts-with? error "(:error  \"Data conversion error")))))

(deftest listen
  (let [listener (fn [db-port]
                   ;; Opening and closing a ServerSocket on port 0 yields a port that is free at
                   ;; that moment for clsql's -l.
                   (let [listen-port (with-open [s (ServerSocket. 0)] (.getLocalPort s))
                         proc (.start (ProcessBuilder. ["java" "-cp" (System/getProperty "java.class.path")
                                                        "elrolin.clsql.main" "-H" "localhost" "-p" db-port
                                                        "-d" "l" "-U" "sa" "-P" "x" "-l" (str listen-port)]))
                         log (BufferedReader. (InputStreamReader. (.getInputStream proc)))]
                     [proc log [(subs (.readLine log) 0 19) (.readLine log)]
                      (fn [line]
                        ;; The 20-second read timeout makes a reply that never comes fail the read
                        ;; instead of blocking the test.
                        (let [s (doto (Socket. (java.net.InetAddress/getLoopbackAddress) (int listen-port))
                                  (.setSoTimeout 20000))]
                          (.println (PrintWriter. (.getOutputStream s) true) line)
                          [s (BufferedReader. (InputStreamReader. (.getInputStream s)))]))]))]
    (let [[proc log started client] (listener port)]
      (try
        (is (= ["Listening on port  " "Awaiting connection"] started))
        (let [[s1 r1] (client "SELECT 1 AS a")
              [s2 r2] (client "SELECT 2 AS b")]
          (is (= ["(" "( \"a\" )" "( 1 )" ")"] (doall (repeatedly 4 #(.readLine r1)))))
          (is (= ["(" "( \"b\" )" "( 2 )" ")"] (doall (repeatedly 4 #(.readLine r2)))))
          (testing "the client's end of stream closes its socket"
            (.shutdownOutput s1)
            (is (nil? (.readLine r1))))
          (.close s1)
          (.close s2))
        ;; The two sessions log in an order that is not fixed, so the lines are compared as a set.
        (let [lines (set (doall (repeatedly 11 #(.readLine log))))]
          (is (every? lines ["00001: Connected to database" "00002: Connected to database"
                             "SELECT 1 AS a" "SELECT 2 AS b"])))
        (finally
          (.destroy proc))))
    (testing "a session whose database connection fails prints the error and closes the socket"
      (let [[proc _ _ client] (listener "1")]
        (try
          (let [[s r] (client "SELECT 1")]
            (is (nil? (.readLine r)))
            (.close s))
          ;; Standard error is read in a future and awaited for at most 20 seconds; a timeout gives
          ;; nil and fails the assertion.
          (is (deref (future (some #(str/starts-with? % "Error in execution")
                                   (line-seq (BufferedReader. (InputStreamReader. (.getErrorStream proc))))))
                     20000 nil))
          (finally
            (.destroy proc)))))))

(deftest repl
  ;; With neither -Q nor -i, clsql runs its REPL on standard input. Its default output is the
  ;; vertical table, and /quit ends it.
  (let [out (sql "r" :in "SELECT 1 AS one\nGO\n/format tsv\nSELECT 2 AS two\nGO\n/bogus\n/format nope\n/quit\n")]
    (is (str/includes? out "********** 1 **\none: 1\n"))
    (is (str/includes? out "Changing format to tsv"))
    (is (str/includes? out "two\n2\n"))
    (is (str/includes? out "Unrecognized directive \"/bogus\"."))
    (is (str/includes? out "Unsupported format 'nope'."))))
