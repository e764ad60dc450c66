;; A command-line SQL client for a jTDS (SQL Server) connection. It runs SQL from a query option, a
;; file, a loopback TCP socket or an interactive JLine REPL, and renders results in a choice of
;; formats. Every execution path ends in handle-result. It walks each result of a statement and
;; drives a pluggable Emitter: initialize, then per result start, warnings, rows or row count, end,
;; then finalize. Values pass through the SQLReadValue/SQLWriteValue protocols on the way out of
;; and into JDBC. The REPL keeps the current connection and a per-command interrupt channel in
;; atoms, so a Ctrl-C signal handler can cancel the running statement.
(ns elrolin.clsql.main
  (:require [clojure.core.async :as async]
            [clojure.java.io :as io]
            [clojure.pprint :refer [pprint]]
            [clojure.repl :as repl]
            [clojure.string :as str]
            [clojure.term.colors :as term]
            [clojure.tools.cli :as cli]
            [jsonista.core :as json])
  (:import (com.fasterxml.jackson.core JsonFactory JsonGenerator)
           (java.io BufferedReader InputStreamReader PrintWriter)
           (java.net InetAddress ServerSocket Socket URLEncoder)
           (java.nio.file Paths)
           (java.sql Clob Connection DatabaseMetaData DriverManager PreparedStatement Statement SQLWarning Timestamp)
           (java.time LocalDateTime)
           (java.util Date)
           (org.jline.reader EOFError EndOfFileException LineReaderBuilder LineReader LineReader$Option Parser Parser$ParseContext ParsedLine UserInterruptException)
           (org.jline.reader.impl DefaultParser)
           (org.jline.reader.impl.completer StringsCompleter)
           (org.jline.terminal TerminalBuilder Terminal$Signal Terminal$SignalHandler)
           (sun.misc Signal SignalHandler))
  (:gen-class))

;; Only database and app-name are URL-encoded; hostname and port go in as given. For example,
;; database "My DB" becomes "databaseName=My+DB". The port is the number 1433 unless -p supplies a
;; string, and %s renders either one.
(defn- connection-string
  "Returns a connection string given a connection spec."
  [{::keys [hostname port database app-name]}]
  (format "jdbc:jtds:sqlserver://%s:%s;databaseName=%s;appName=%s;useCursors=true"
          hostname port (URLEncoder/encode database) (URLEncoder/encode app-name)))

(defn- connect
  [conn-str opts]
  ;; Opens a new JDBC connection with the ::user and ::password from the options map. Every mode
  ;; calls this, and each caller owns and closes the connection it gets back.
  (DriverManager/getConnection conn-str (::user opts) (::password opts)))


;; Option ids are namespaced keywords of this ns, so the parsed map can be handed straight to
;; connect, connection-string and execute-single. The -m parser turns "a=1,b=2" into {"a" "1", "b"
;; "2"}. Those keys later replace ~{a} and ~{b} in the SQL text.
(def cli-options
  [["-H" "--hostname HOSTNAME" "hostname" :id ::hostname]
   ["-p" "--port PORT" "Port" :id ::port :default 1433]
   ["-d" "--database DATABASE" "Database name" :id ::database]
   ["-a" "--application-name APP_NAME" "Application name" :id ::app-name :default (str "clsql-" (System/getProperty "user.name"))]
   ["-U" "--user-name NAME" "User name" :id ::user]
   ["-P" "--password PASSWORD" "Password" :id ::password]
   ["-i" "--input-file FILE" "Input file" :id ::input-file]
   ["-Q" "--query-and-exit QUERY" "Command line query and exit" :id ::query-and-exit]
   ["-f" "--format FORMAT" "Output format" :id ::format]
   ["-l" "--listen PORT" "Listen for commands on PORT (loopback only)" :id ::listen-port :parse-fn #(Integer/parseInt %)]
   ["-h" "--help" "Display help" :id ::help]
   ["-m" "--parameters PARAMS" "Comma-separated key=value params. Represent in SQL with ~{key}."
    :id ::parameters :parse-fn (fn [v] (into {} (map #(str/split % #"=") (str/split v #","))))]
   ["-b" "--batch-mode" (str "Run in batch mode. Parameters will be read from standard input in TSV format "
                             "and substituted in command (provided via either -Q or -i) where ? placeholders appear")
    :id ::batch-mode?]
   ["-v" "--verbose" "Be verbose in output." :id ::verbose?]])

;; The metadata and index arguments are part of the signature, but none of the implementations
;; below reads them.
(defprotocol SQLReadValue
  (-read-value [value metadata index]
    "Convert a SQL value into a Clojure value."))

;; Dispatch is on the runtime class of the value from ResultSet.getObject. Object is the fallback,
;; so any type not listed passes through unchanged. nil needs its own case because protocol
;; dispatch on nil does not reach the Object implementation.
(extend-protocol SQLReadValue
  Boolean
  (-read-value [value metadata index]
    ;; Comparing with true yields a canonical Clojure boolean, not whatever Boolean instance the
    ;; driver returned.
    (= true value))
  java.sql.Clob
  (-read-value [value metadata index]
    ;; Clob positions are 1-based, so this reads the whole content from the first character. The
    ;; length is narrowed to int, as getSubString requires.
    (.getSubString value 1 (int (.length value))))
  java.sql.Timestamp
  (-read-value [^java.sql.Timestamp value metadata index]
    (.toLocalDateTime value))
  Object
  (-read-value [value metadata index]
    value)
  net.sourceforge.jtds.jdbc.TdsCore$TableMetaData
  ;; Renders this driver-specific table descriptor as a dotted catalog.schema.name string, so
  ;; emitters can print it as text.
  (-read-value [value metadata index]
    (str (.catalog value) "." (.schema value) "." (.name value)))
  nil
  (-read-value [value metadata index]
    nil))

(defn read-value
  "Given a SQL value type,
  return an ideal Java/Clojure value.
  See also: SQLReadValue protocol."
  [value metadata index]
  (-read-value value metadata index))

(defprotocol SQLWriteValue
  (-write-value [value]
    "Convert a Clojure value into a SQL value."))

;; Used only on batch-mode parameters before setObject. Date and Instant become Timestamps; strings
;; read from TSV input and all other values pass through unchanged.
(extend-protocol SQLWriteValue
  java.util.Date
  (-write-value [value]
    (java.sql.Timestamp. (.getTime value)))
  java.time.Instant
  (-write-value [value]
    (java.sql.Timestamp/from value))
  Object
  (-write-value [value]
    value)
  nil
  (-write-value [value]
    nil))

(defn write-value
  "Given a Java/Clojure value, return a valid SQL value type that can be
  used by JDBC. There are no pre/post conditions that confirm validity
  -- this is determined by the constraints within the Database/column
  itself.  See also: SQLWriteValue protocol."
  [value]
  (-write-value value))

;; handle-result calls these in a fixed order. initialize comes first, and its return value is the
;; context passed to every later call. Each result then gets result-start, optional warnings, then
;; either rows-start/row.../rows-end or row-count, then result-end. finalize always runs last, even
;; on error. emit-error replaces the result sequence when the statement itself failed or emission
;; was interrupted.
(defprotocol Emitter
  (emit-error [this context error])
  (emit-warnings [this context warnings])
  (emit-row-count [this context row-count])
  (emit-row [this context rownum col-names col-widths row-vals])
  (emit-rows-end [this context col-names col-widths])
  (emit-rows-start [this context col-names col-widths])
  (emit-result-end [this context result-num])
  (emit-result-start [this context result-num])
  (emit-results-end [this context])
  (emit-results-start [this context])
  (finalize [this context])
  (initialize [this]))


;; Strings use pr-str, so they come out quoted with embedded quotes escaped. LocalDateTime is
;; wrapped in double quotes without escaping, nil becomes the symbol nil, and numbers and the rest
;; use str. For example, 3 gives "3".
(defn- encode-elisp-val
  "Convert a value into an elisp-readable string form."
  [val]
  (cond
    (string? val)
    (pr-str val)

    (instance? LocalDateTime val)
    (str \" val \")

    (nil? val)
    "nil"

    :else
    (str val)))


;; Writes each result set as one parenthesised list. Its first element is a list of quoted column
;; names and each further element is a row list. Errors print as (:error "message"), so the output
;; can be read as Lisp data.
(defrecord ElispEmitter
    [opts]
  Emitter
  (emit-error
    [this context error]
    (println "(:error " (pr-str (.getMessage error)) ")"))
  (emit-warnings
    [this context warnings]
    (println "(:warning " (pr-str warnings) ")"))
  (emit-row-count
    [this context row-count]
    (println row-count))
  (emit-row
    [this context rownum col-names col-widths row-vals]
    ;; Each row prints as "( v1 v2 ... )". println puts a space between its arguments, which is
    ;; where the padding inside the parentheses comes from.
    (println "(" (str/join " " (map encode-elisp-val row-vals)) ")"))
  (emit-rows-end
    [this context col-names col-widths]
    (println ")"))
  (emit-rows-start
    [this context col-names col-widths]
    (println "(")
    ;; Opens the outer list, then prints the header row with each name wrapped in double quotes;
    ;; names are not escaped.
    (println "(" (str/join " " (map #(str \" % \") col-names)) ")"))
  (emit-result-end
    [this context result-num])
  (emit-result-start
    [this context result-num])
  (emit-results-end
    [this context]
    (println ":end"))
  (emit-results-start
    [this context])
  (finalize
    [this context])
  (initialize
    [this]))

;; Writes result sets as org-mode style table text, one line per row. It has no per-result framing
;; and no finalize output.
(defrecord OrgTableEmitter
    [opts]
  Emitter
  (emit-error
    [this context error]
    (println (.getMessage error)))
  (emit-warnings
    [this context warnings]
    (doseq [warning warnings]
      (println warning)))
  (emit-row-count
    [this context row-count]
    (println row-count))
  (emit-row
    [this context rownum col-names col-widths row-vals]
    ;; Literal pipe characters inside a value are replaced with \vert, so they do not split the
    ;; cell. Each value is converted to a string first, so a nil cell is empty.
    (println (str "| " (str/join " | " (map #(str/replace (str %) "|" "\\vert") row-vals)) " |")))
  (emit-rows-end
    [this context col-names col-widths])
  (emit-rows-start
    [this context col-names col-widths]
    ;; For two columns a and b this prints "a|b" followed by "|-+-|". There is one dash per column,
    ;; joined with "+".
    (println (str (str/join "|" col-names) "\n|" (str/join "+" (repeat (count col-names) "-")) "|")))
  (emit-result-end
    [this context result-num])
  (emit-result-start
    [this context result-num])
  (emit-results-end
    [this context])
  (emit-results-start
    [this context])
  (finalize
    [this context])
  (initialize
    [this]))

;; Prints each row vertically as "name: value" lines under a numbered banner. Update counts are
;; shown as "N rows affected".
(defrecord VTableEmitter
    [opts]
  Emitter
  (emit-error
    [this context error]
    (println (.getMessage error)))
  (emit-warnings
    [this context warnings]
    (doseq [warning warnings]
      (println warning)))
  (emit-row-count
    [this context row-count]
    (println row-count "rows affected")
    (println))
  (emit-row
    [this context rownum col-names col-widths row-vals]
    ;; Column names are left-padded to the longest name, with a minimum of 1. For names ["id"
    ;; "name"] the format is "%-4s: %s\n", so "id  : 7". The banner shrinks its stars by one per
    ;; extra digit of the row number: row 1 gets ten stars, row 12 gets nine.
    (let [max-col-name-len (max 1 (reduce max (map count col-names)))
          format-str (format "%%-%ds: %%s\n" max-col-name-len)
          rownum-digits (long (Math/log10 rownum))]
      (printf "%s %d **\n" (apply str (repeat (- 10 rownum-digits) "*")) rownum)
      (doseq [[col width val] (mapv vector col-names col-widths row-vals)]
        (printf format-str col val))
      (println)))
  (emit-rows-end
    [this context col-names col-widths])
  (emit-rows-start
    [this context col-names col-widths])
  (emit-result-end
    [this context result-num])
  (emit-result-start
    [this context result-num]
    (println "=========================================="))
  (emit-results-end
    [this context])
  (emit-results-start
    [this context])
  (finalize
    [this context])
  (initialize
    [this]))

;; Builds the string by folding str over n copies of c. When n is 0 the result is "".
(defn- char-repeat
  "Returns a string that consists of `c` repeated `n` times."
  [n c]
  (reduce str "" (repeat n c)))

;; Prints a horizontal table. Each column is right-aligned to its JDBC display size, which
;; emit-row-results caps at 1000, and the header is underlined with dashes of the same width.
(defrecord HTableEmitter
    [opts]
  Emitter
  (emit-error
    [this context error]
    (println (.getMessage error)))
  (emit-warnings
    [this context warnings]
    (doseq [warning warnings]
      (println warning)))
  (emit-row-count
    [this context row-count]
    (println row-count "rows affected")
    (println))
  (emit-row
    [this context rownum col-names col-widths row-vals]
    (doseq [[col width val] (mapv vector col-names col-widths row-vals)]
      ;; The width is baked into the format string. A width of 5 gives "%5s ", so "id" prints as "
      ;; id ". Every row is followed by an empty line.
      (printf (format "%%%ds " width) val))
    (println)
    (println))
  (emit-rows-end
    [this context col-names col-widths])
  (emit-rows-start
    [this context col-names col-widths]
    (doseq [[colname colwidth] (mapv vector col-names col-widths)]
      (printf (format "%%%ds " colwidth) colname))
    (println)
    (doseq [[colname colwidth] (mapv vector col-names col-widths)]
      ;; One run of dashes per column, each matching its column width, so the underline lines up
      ;; with the header above.
      (print (str (char-repeat colwidth "-") " ")))
    (println))
  (emit-result-end
    [this context result-num])
  (emit-result-start
    [this context result-num]
    (println "=========================================="))
  (emit-results-end
    [this context])
  (emit-results-start
    [this context])
  (finalize
    [this context])
  (initialize
    [this]))

(defprotocol JsonValue
  (-json-value [this]))

;; LocalDateTime values read from Timestamp columns are written as their ISO-8601 string form.
(extend-protocol JsonValue
  java.time.LocalDateTime
  (-json-value [o]
    (.toString o)))

;; Converts only values whose type implements JsonValue. Anything else is handed to Jackson's
;; writeObjectField unchanged.
(defn- json-value
  [val]
  (if (satisfies? JsonValue val)
    (-json-value val)
    val))

;; The context is a Jackson generator created in initialize and streamed to *out*. The output is
;; one top-level array holding an object per result: {"Result": {"Rows": [...]}} for result sets,
;; or {"Result": {"RowCount": n}} for update counts. The field writers here rely on the Result
;; object that emit-result-start opened.
(defrecord JsonEmitter
    [opts]
  Emitter
  ;; Called without a surrounding emit-result-start when the statement fails, so it writes a
  ;; standalone {"Error": message} object as an element of the top-level array.
  (emit-error
    [this g error]
    (.writeStartObject g)
    (.writeObjectField g "Error" (.getMessage error))
    (.writeEndObject g))
  (emit-warnings
    [this g warnings]
    (.writeFieldName g "Warnings")
    (.writeStartArray g)
    (doseq [warning warnings]
      (.writeString g warning))
    (.writeEndArray g))
  (emit-row-count
    [this g row-count ]
    (.writeObjectField g "RowCount" row-count))
  (emit-row
    [this g rownum col-names col-widths row-vals]
    (doto g
      (.writeStartObject))
    (doseq [[col width row-val] (map vector col-names col-widths row-vals)]
      (.writeObjectField g col (json-value row-val)))
    (.writeEndObject g))
  (emit-rows-end
    [this g col-names col-widths]
    (doto g
      (.writeEndArray)))
  (emit-rows-start
    [this g col-names col-widths]
    (doto g
      (.writeFieldName "Rows")
      (.writeStartArray)))
  (emit-result-end
    [this g result-num]
    (.writeEndObject g)
    (.writeEndObject g))
  (emit-result-start
    [this g result-num]
    (doto g
      (.writeStartObject)
      (.writeFieldName "Result")
      (.writeStartObject)))
  ;; Closes the array opened in initialize. Closing the generator flushes it, but leaves *out* open
  ;; because AUTO_CLOSE_TARGET is disabled. The trailing println ends the line after the JSON.
  (finalize
    [this g]
    (.writeEndArray g)
    (.close g)
    (println))
  (initialize
    [this]
    ;; Binding to *out* at initialize time means a socket connection that rebinds *out* around
    ;; execute gets its JSON on the socket. The top-level array is opened here and closed in
    ;; finalize.
    (doto (.createGenerator (JsonFactory.) *out*)
      (.disable com.fasterxml.jackson.core.JsonGenerator$Feature/AUTO_CLOSE_TARGET)
      (.writeStartArray)
      (.useDefaultPrettyPrinter))))

;; Writes one JSON object per line: a map per row, or {"row-count": n} per update count. Errors and
;; warnings produce no output in this format.
(defrecord JsonlEmitter
    [opts]
  Emitter
  (emit-error
    [this g error]
    nil)
  (emit-warnings
    [this g warnings]
    nil)
  (emit-row-count
    [this g row-count ]
    (println (json/write-value-as-string {"row-count" row-count})))
  (emit-row
    [this g rownum col-names col-widths row-vals]
    ;; zipmap pairs column labels with values. If two columns share a label, only the later value
    ;; survives in the object.
    (println (json/write-value-as-string (zipmap col-names row-vals))))
  (emit-rows-end
    [this g col-names col-widths])
  (emit-rows-start
    [this g col-names col-widths])
  (emit-result-end
    [this g result-num])
  (emit-result-start
    [this g result-num])
  (finalize
    [this g])
  (initialize
    [this]))

;; Hand-prints the same nesting as JsonEmitter with println, using Clojure pr-str for values and
;; for the error object itself. The result is readable but not guaranteed to be valid JSON.
(defrecord JsonDebugEmitter
    [opts]
  Emitter
  (emit-error
    [this g error]
    (println "{")
    (println "\"Error\": " (pr-str error))
    (println "}"))
  (emit-warnings
    [this context warnings]
    (println "{")
    (println "\"Warnings\":")
    (println "[")
    (doseq [warning warnings]
      (println (pr-str warning)))
    (println "]")
    (println "}"))
  (emit-row-count
    [this g row-count ]
    (println "\"RowCount\":" row-count))
  (emit-row
    [this g rownum col-names col-widths row-vals]
    (println "{")
    (doseq [[col width row-val] (map vector col-names col-widths row-vals)]
      (printf "\"%s\": %s\n" col (pr-str row-val)))
    (println "}"))
  (emit-rows-end
    [this g col-names col-widths]
    (println "]")
    (println "}"))
  (emit-rows-start
    [this g col-names col-widths]
    (println "\"Rows\":")
    (println "["))
  (emit-result-end
    [this g result-num]
    (println "}")
    (println "}"))
  (emit-result-start
    [this g result-num]
    (println "{")
    (println "\"Result\":")
    (println "{"))
  (finalize
    [this g]
    (println "]"))
  (initialize
    [this]
    (println "[")))

;; Prints the name and arguments of every protocol call, which makes the call order driven by
;; handle-result visible.
(defrecord DebugEmitter
    [opts]
  Emitter
  (emit-error
    [this context error]
    (println "emit-error" :context context :error error))
  (emit-warnings
    [this context warnings]
    (println "emit-warnings" :context context :warnings warnings))
  (emit-row-count
    [this context row-count]
    (println "emit-row-count" :context context :row-count row-count))
  (emit-row
    [this context rownum col-names col-widths row-vals]
    (println "emit-row" :context context :rownum rownum :col-names col-names :col-widths col-widths :row-vals row-vals))
  (emit-rows-end
    [this context col-names col-widths]
    (println "emit-rows-end" :context context :col-names col-names :col-widths col-widths))
  (emit-rows-start
    [this context col-names col-widths]
    (println "emit-rows-start" :context context :col-names col-names :col-widths col-widths))
  (emit-result-end
    [this context result-num]
    (println "emit-result-end" :context context :result-num result-num))
  (emit-result-start
    [this context result-num]
    (println "emit-result-start" :context context :result-num result-num))
  (finalize
    [this context]
    (println "finalize" :context context))
  (initialize
    [this]
    (println "initialize")))

;; Tab-separated output. Values are joined with str/join, so nil becomes an empty field and
;; embedded tabs are not escaped.
(defrecord TSVEmitter
    [opts]
  Emitter
  (emit-error
    [this context error]
    (println "ERROR:" error))
  (emit-warnings
    [this context warnings]
    (doseq [warning warnings]
      (println "WARNING:" warning)))
  (emit-row-count
    [this context row-count]
    (println "Rows")
    (println row-count))
  (emit-row
    [this context rownum col-names col-widths row-vals]
    (println (str/join "\t" row-vals)))
  (emit-rows-end
    [this context col-names col-widths])
  (emit-rows-start
    [this context col-names col-widths]
    ;; opts is the map passed to the constructor; the tsv-noheader entry in emitters sets
    ;; :omit-header? there.
    (when-not (:omit-header? opts) (println (str/join "\t" col-names))))
  (emit-result-end
    [this context result-num])
  (emit-result-start
    [this context result-num]
    ;; Result numbers start at 1, so this puts a blank line between consecutive results but not
    ;; before the first.
    (when-not (= 1 result-num) (println)))
  (emit-results-end
    [this context])
  (emit-results-start
    [this context])
  (finalize
    [this context])
  (initialize
    [this]))

;; Maps each format name to a one-argument constructor taking the options map. These keys are the
;; names accepted by -f and by /format.
(def emitters
  {"elisp"        ->ElispEmitter
   "json"         ->JsonEmitter
   "json-debug"   ->JsonDebugEmitter
   "jsonl"        ->JsonlEmitter
   "org-table"    ->OrgTableEmitter
   "vtable"       ->VTableEmitter
   "htable"       ->HTableEmitter
   "tsv"          ->TSVEmitter
   "tsv-noheader" #(TSVEmitter. (assoc % :omit-header? true))
   "debug"        ->DebugEmitter})

;; Returns nil for an unknown or absent format. Every caller checks for nil and prints "Unsupported
;; format" instead of executing.
(defn- create-emitter
  "Instantiate an emitter given options describing it"
  [opts]
  (when-let [ctor (emitters (::format opts))]
    (ctor opts)))

;; JDBC column indexes are 1-based, hence range 1 to column-count inclusive. Row numbers given to
;; emitters also start at 1.
(defn- emit-row-results
  "Uses `emitter` to emit the data in result set `rs`. `interrupt-ch` is
  a channel that will abort emitting if a value is delivered on it."
  [emitter context ^java.sql.ResultSet rs interrupt-ch]
  (let [metadata (.getMetaData rs)
        column-count (.getColumnCount metadata)
        col-names (mapv #(.getColumnLabel metadata %) (range 1 (inc column-count)))
        col-widths (mapv #(min 1000 (.getColumnDisplaySize metadata %))
                         ;; Display sizes are capped at 1000 so a very wide column declaration
                         ;; cannot blow up HTableEmitter's padding.
                         (range 1 (inc column-count)))]
    (emit-rows-start emitter context col-names col-widths)
    ;; The interrupt channel is polled before each row and once more after the last row. A pending
    ;; interrupt throws an ex-info tagged ::interrupted, which handle-result turns into an emitted
    ;; error. rows-end is then skipped.
    (loop [more? (.next rs) rownum 1]
      ;; Check to see if we've been interrupted
      (when interrupt-ch (when (async/poll! interrupt-ch)
                    (throw (ex-info "Results listing was interrupted" {:reason ::interrupted}))))
      (when more?
        (let [row-vals (mapv #(read-value (.getObject rs (int %)) metadata %)
                             (range 1 (inc column-count)))]
          (emit-row emitter context rownum col-names col-widths row-vals)
          (recur (.next rs) (inc rownum)))))
    (emit-rows-end emitter context col-names col-widths)))

(def stdout (java.io.OutputStreamWriter. System/out))

;; Walks the SQLWarning chain starting after last-warning, or from the statement's first warning
;; when last-warning is nil. For a chain W1→W2, a nil start returns [W1 W2]; passing W2 back
;; returns only warnings added after it.
(defn- get-warnings
  "Emits to `emitter` warnings available on Statement `st`. Returns the last warning
  emitted. Pass this in as `last-warning` to be able to make
  successive calls to this function without repeating already-printed
  warnings. Useful for when warnings become available as statement
  evaluation progresses."
  [^java.sql.Statement st ^java.sql.SQLWarning last-warning]
  (loop [warnings []
         next-warning (if last-warning (.getNextWarning last-warning) (.getWarnings st))]
    (if-not next-warning
      warnings
      (recur (conj warnings next-warning)
             (.getNextWarning next-warning)))))

;; result is either the boolean from Statement.execute or the Throwable it threw. Only an ex-info
;; tagged ::interrupted is caught and emitted. Other exceptions propagate after finalize runs, so
;; framing such as the JSON array is still closed.
(defn- handle-result
  "Common code for handling the result of statement execution. Will
  abort emitting results if a value is delivered on `interrupt-ch`."
  [st emitter result interrupt-ch]
  (let [context (initialize emitter)]
    (try
      (try
        ;; A failed execute skips all result framing; the error is the only thing emitted between
        ;; initialize and finalize.
        (if (instance? Throwable result)
          (emit-error emitter context result)
          (loop [result-set? result
                 result-num 1
                 last-warning nil]
            (let [warnings (get-warnings st last-warning)
                  update-count (.getUpdateCount st)
                  rs (.getResultSet st)]
              ;; This is the JDBC end-of-results test: stop when the current result is not a result
              ;; set and the update count is -1. For a batch of an UPDATE affecting 3 rows followed
              ;; by a SELECT, the first pass emits row count 3, and the second pass emits the rows.
              (if (or result-set? (not= -1 update-count))
                (do (emit-result-start emitter context result-num)
                    (when (seq warnings)
                      (emit-warnings emitter context (map #(.getMessage %) warnings)))
                    (if result-set?
                      (emit-row-results emitter context rs interrupt-ch)
                      (when (not= -1 update-count)
                        (emit-row-count emitter context update-count)))
                    (emit-result-end emitter context result-num)
                    ;; getMoreResults moves to the next result and reports whether it is a result
                    ;; set. The last warning seen so far is carried forward so warnings already
                    ;; emitted are not repeated.
                    (recur (.getMoreResults st)
                           (inc result-num)
                           (or (last warnings) last-warning)))))))
        (catch clojure.lang.ExceptionInfo ei
          (if (= ::interrupted (:reason (ex-data ei)))
            (emit-error emitter context ei)
            (throw ei))))
      (finally
        (finalize emitter context)))))

;; Six-arg form: with params it binds them as 1-based positional parameters on the prepared
;; statement st and runs its own SQL, ignoring sql except for verbose logging. Without params it
;; runs sql as plain text on st. Execution errors are caught as values and emitted, not thrown.
;; Emission here cannot be interrupted.
(defn- execute
  "Use connection `conn` to execute `sql`, emitting results with
  `emitter`."
  ([conn emitter sql  ^java.sql.Statement st params opts]
   (when (::verbose? opts)
     (binding [*out* *err*]
       (println sql params)))
   ;; Batch-mode values are bound in order: the first TSV field goes to the first ? placeholder,
   ;; and so on.
   (when params
     (dotimes [i (count params)]
       (.setObject st (inc i)
                   (write-value (nth params i)))))
   (let [result (try
                  (if params
                    (.execute st)
                    (.execute st sql))
                  (catch Throwable e e))]
     (handle-result st emitter result nil)))
  ;; Four-arg form: creates a throwaway Statement for one batch of SQL and always closes it, even
  ;; when emission throws.
  ([conn emitter sql opts]
   (let [st (.createStatement conn)]
     (try
       (execute conn emitter sql st nil opts)
       (finally
         (.close st))))))

;; Returns ::interrupted when the interrupt channel fired before execution finished, otherwise
;; ::completed. The REPL uses this return value to force a reconnect after a cancel.
(defn- execute-interruptable
  "Use connection `conn` to execute `sql`, emitting results with
  `emitter`. If a value is delivered on `interrupt-ch`, abort
  execution or results emission."
  [conn emitter sql opts interrupt-ch]
  (let [st (.createStatement conn)]
    (when (::verbose? opts)
      (binding [*out* *err*]
        (println sql)))
    (try
      ;; Execution runs on its own thread so this thread can wait on both the result channel and
      ;; the interrupt channel. Whichever delivers first wins.
      (let [ch (async/chan)
            t (Thread. #(async/>!! ch
                                   (try
                                     (.execute st sql)
                                     (catch Throwable e e))))
            _ (.start t)
            [val port] (async/alts!! [ch interrupt-ch])]
        ;; On interrupt the statement is cancelled on the server. Closing ch makes the worker's
        ;; blocking put return once execute finally ends, so the thread does not hang forever on an
        ;; unread channel.
        (if (= port interrupt-ch)
          (do
            (println)
            (print "*** Cancelling statement...")
            (flush)
            (.cancel st)
            (println "cancelled ***")
            (async/close! ch)
            (.interrupt t)
            ::interrupted)
          (do
            ;; Past this point, interrupt-ch is used only to abort row emission inside
            ;; handle-result.
            (async/close! ch)
            (handle-result st emitter val interrupt-ch)
            ::completed)))
      (finally
        ;; The close runs in a future, so a slow close after a cancel does not block the REPL from
        ;; prompting again.
        (future (.close st))))))

;; Every environment variable is tried in turn. For example, with SCHEMA set to dbo, "SELECT * FROM
;; $(SCHEMA).t" becomes "SELECT * FROM dbo.t". Placeholders naming unset variables stay in the text
;; unchanged.
(defn- replace-env-vars
  "Replaces instances of $(ENV_VAR_NAME) with the corresponding environment variable."
  [s]
  (let [env-vars (into {} (System/getenv))]
    (reduce-kv
     (fn [s var-name v]
       (str/replace s (str "$(" var-name ")") v))
     s
     env-vars)))

;; Trims and upper-cases before comparing, so " go " matches but "GO;" does not. A nil line yields
;; nil, which counts as false.
(defn- go-line?
  "Returns true if `line` contains the GO keyword."
  [line]
  (some-> line str/upper-case str/trim (= "GO")))

;; The default format here is json. Parameter substitution runs before environment substitution:
;; with -m schema=dbo, "~{schema}.t" becomes "dbo.t". The parameter key is placed into a regex
;; unquoted.
(defn- execute-single
  "Use `conn` to execute `sql`. Emit results in format implied by
  `opts`."
  [^java.sql.Connection conn sql opts]
  (if-let [emitter (create-emitter (update opts ::format #(or % "json")))]
    (let [sql* (replace-env-vars (reduce-kv (fn [sql k v]
                                              (str/replace sql (re-pattern (format "~\\{%s\\}" k)) (str/re-quote-replacement v)))
                                            sql
                                            (::parameters opts)))]

      ;; Batch mode prepares the SQL once and runs it once per line of standard input. This reuses
      ;; one emitter, so each line gets its own initialize/finalize framing.
      (if (::batch-mode? opts)
        (let [input (-> System/in
                        InputStreamReader.
                        BufferedReader.
                        line-seq)]
          (with-open [st (.prepareStatement conn sql*)]
            (doseq [line input]
              ;; Each line is split on tabs into string parameters. "42\tabc" binds "42" to the
              ;; first ? and "abc" to the second.
              (execute conn emitter sql* st (str/split line #"\t") opts))))

        ;; Not in batch mode. Execute batches of SQL  separated by
        ;; a line containing 'GO'.
        (doseq [batch (->> sql*
                           str/split-lines
                           ;; partition-by groups runs of GO and non-GO lines. For "a\nb\nGO\nc"
                           ;; this gives [a b] [GO] [c]. The GO group then becomes blank and is
                           ;; dropped, leaving two batches: "a\nb" and "c".
                           (partition-by go-line?)
                           (map (fn [lines]
                                  (->> lines
                                       (remove go-line?)
                                       (str/join "\n"))))
                           (remove str/blank?))]
          (execute conn emitter batch opts))))

    (println "Unsupported format" (::format opts))))

(defn- directive?
  [input]
  (and input (str/starts-with? input "/") (not (str/starts-with? input "/*"))))

;; Strips only a trailing GO line, so a REPL entry terminated with GO runs as a single batch. GO
;; lines earlier in the text remain.
(defn- remove-final-go
  [input]
  (let [lines (str/split-lines input)]
    (str/join "\n" (if (-> lines last go-line?)
                     (butlast lines)
                     lines))))

;; Directives split on single spaces. "/format json" gives {:directive "/format" :args ("json")}.
;; SQL comes back as a string with the final GO removed.
(defn- process-input
  "Handles a string of multi-line input.

   Returns either the command to execute or a map indicating a directive like
   `/quit`."
  [input]
  (if (directive? input)
    (let [[directive & args] (str/split input #" ")]
      {:directive directive
       :args args})
    (remove-final-go input)))

(defn- read-command
  "Given a `reader`, return a single, potentially multi-line command."
  [reader & [prompt]]
  ;; Works with both a JLine LineReader, which takes a prompt, and a BufferedReader, which does
  ;; not. With a BufferedReader each physical line is one command, because multi-line collection
  ;; happens only in multiline-parser.
  (let [input (if prompt
                (.readLine reader prompt)
                (.readLine reader))]
    ;; A plain reader returns nil at end of stream
    (if (nil? input)
      ::eof
      (process-input (str/triml input)))))

;; JLine signals Ctrl-D by throwing EndOfFileException and Ctrl-C at the prompt by throwing
;; UserInterruptException. These are mapped to keywords so the REPL loop can branch on them.
(defn- get-command
  "Prompt with `prompt` and return one read command. If interrupted,
  return `::interrupted`. If EOF, return `::eof`."
  [prompt ^LineReader reader]
  (try
    (read-command reader prompt)
    (catch EndOfFileException e
      ::eof)
    (catch UserInterruptException e
      ::interrupted)))

;; Each socket gets its own database connection, closed when the client sends end of stream or when
;; execution throws. The shared emitter holds no mutable state; per-command state lives in the
;; context from initialize.
(defn- handle-connection
  "Handle socket connection `socket` by dispatching commands that
  arrive on it."
  [conn-str connection-id emitter socket opts]
  (let [reader (BufferedReader. (InputStreamReader. (.getInputStream socket)))
        writer (PrintWriter. (.getOutputStream socket))
        conn (connect conn-str opts)]
    (try
      (printf "%05d: Connected to database\n" connection-id)
      (flush)
      ;; Every line received is executed as one command. Progress logging with the zero-padded
      ;; connection id goes to the server's standard output.
      (loop [cmd (read-command reader)]
        (when (not= ::eof cmd)
          (printf "%05d %s: Executing SQL \n%s\n\n" connection-id (Date.) cmd)
          (flush)
          ;; Rebinding *out* sends all emitter output, including JsonEmitter's generator created in
          ;; initialize, back over the socket.
          (binding [*out* writer]
            (execute conn emitter cmd opts))
          (recur (read-command reader))))
      (finally
        (.close conn)))
    (printf "%05d: Connection terminated\n" connection-id)
    (flush)))

;; Defaults to the elisp format. The accept loop never ends, and each accepted client is handled on
;; a future thread, so several clients can run at once. The thread closes the client's socket when
;; done and prints to standard error any exception that ends the session.
(defn- listen
  "Start a multithreaded TCP server and dispatch commands that arrive on it."
  [conn-str {port ::listen-port :as opts}]
  (let [connection-id-counter (atom 0)
        emitter (create-emitter (update opts ::format #(or % "elisp")))]
    (if-not emitter
      (println "Unsupported format " (::format opts))
      (do
        (println "Listening on port " port)
        ;; The backlog of 0 lets ServerSocket choose its default, and binding to the loopback
        ;; address keeps the port unreachable from other hosts.
        (let [server (ServerSocket. port 0 (InetAddress/getLoopbackAddress))]
          (println "Awaiting connection")
          (loop [socket (.accept server)]
            ;; The counter starts at 0 and swap! returns the incremented value, so the first client
            ;; is connection 1.
            (let [connection-id (swap! connection-id-counter inc)]
              (println "Connection established: " connection-id)
              (future (try
                        (with-open [socket socket]
                          (handle-connection conn-str connection-id emitter socket opts))
                        (catch Throwable t
                          (binding [*out* *err*]
                            (println "Error in execution" t)))))
              (recur (.accept server)))))))))

;; Collects table names plus distinct column names for tab completion. The query uses SQL Server
;; system views.
(defn- get-db-names
  "Returns a set of names to use for completion."
  [conn]
  (let [st ^java.sql.Statement (.createStatement ^java.sql.Connection conn)]
    (try
      ;; A 5-second limit keeps a slow catalog query from delaying REPL start-up; on timeout the
      ;; REPL starts with no completion words.
      (.setQueryTimeout st 5)
      (try
        (.execute st "SELECT name from sys.tables union select distinct(name) from sys.columns")
        (let [rs (.getResultSet st)
              md (.getMetaData rs)]
          (loop [names []]
            (if (.next rs)
              (recur (conj names (read-value (.getObject rs 1) md 1)))
              names)))
        (catch java.sql.SQLTimeoutException e
          (println "Timed out retrieving schema names. Autocompletion will not be available.")
          []))
      (finally
        (.close st)))))

;; Refusing to accept a line makes JLine keep collecting lines into one buffer, which is then
;; stored as a single history entry.
(def multiline-parser
  "A JLine Parser that provides multi-line reader support, in a way that works
     with history, e.g. if you enter a multi-line command and then press Up, the
     entire previous multi-line command comes up.

     Based on:
     https://github.com/jline/jline3/issues/36#issuecomment-652522724"
  (let [default-parser (org.jline.reader.impl.DefaultParser.)]
    (reify Parser
      (^ParsedLine parse [this ^String line-with-leading-whitespace ^int cursor ^Parser$ParseContext parse-context]
       (let [line (str/triml line-with-leading-whitespace)
             directive-line? (fn [line] (and line (let [lines (str/split-lines line)]
                                                    (and (= 1 (count lines))
                                                         (-> lines first directive?)))))
             final-go? (fn [line] (some-> line str/split-lines last str/trim go-line?))]
         ;; When the user presses Enter, throwing EOFError tells JLine the input is incomplete, so
         ;; it continues onto a new line. Input is accepted only when it is a one-line directive or
         ;; its last line is GO. Other parse contexts, such as completion, go straight to the
         ;; default parser.
         (when (and (#{Parser$ParseContext/ACCEPT_LINE Parser$ParseContext/UNSPECIFIED} parse-context)
                    (and (not (directive-line? line)) (not (final-go? line))))
           (throw (EOFError. -1 cursor "Not a directive and missing final GO.")))
         (.parse default-parser line cursor parse-context))))))

;; The interrupt channel and current connection live in atoms because the Ctrl-C signal handler
;; runs outside the loop and must see the values of the current iteration.
(defn- repl-mode
  "Start a REPL-style loop, reading and dispatching SQL commands."
  [conn-str opts]
  (let [{:keys [::hostname ::user]} opts
        interrupt-ch (atom (async/chan))
        maybe-reconnect (fn maybe-reconnect
                          ;; Reconnects when forced, when there is no connection yet, or when the
                          ;; connection has been closed. Otherwise it returns conn unchanged. The
                          ;; old connection is closed on a future so a cancelled statement's
                          ;; connection cannot block the prompt.
                          ([conn]
                           (maybe-reconnect conn false))
                          ([^java.sql.Connection conn force-reconnect?]
                           (if (or force-reconnect?
                                   (nil? conn)
                                   (.isClosed conn))
                             (do
                               (future (if conn (.close conn)))
                               (println (if conn "Reconnecting..." "Connecting..."))
                               (let [conn (connect conn-str opts)]
                                 (println "Connected to" hostname)
                                 conn))
                             conn)))
        current-conn (atom nil)
        emitter (create-emitter (update opts ::format #(or % "vtable")))
        prompt (term/bold (str user "@" hostname "> "))
        conn (maybe-reconnect nil)
        names-cache (get-db-names conn)
        terminal (-> (TerminalBuilder/builder)
                     ;; Ctrl-C with no usable connection exits the process. Otherwise it puts
                     ;; ::interrupt on the current channel. The channel is unbuffered, so the put
                     ;; waits until execute-interruptable or emit-row-results takes it.
                     (.signalHandler (reify Terminal$SignalHandler
                                       (handle [this signal]
                                         (when (= Terminal$Signal/INT signal)
                                           (println "Interrupted!")
                                           (let [conn @current-conn]
                                             (if (or (nil? conn)
                                                     (.isClosed ^java.sql.Connection conn))
                                               (System/exit 0)
                                               (async/>!! @interrupt-ch ::interrupt)))))))
                     .build)
        reader (-> (LineReaderBuilder/builder)
                   (.terminal terminal)
                   (.option LineReader$Option/CASE_INSENSITIVE true)
                   ;; Command history persists across sessions in .clsql-history in the user's home
                   ;; directory.
                   (.variable LineReader/HISTORY_FILE (Paths/get (System/getProperty "user.home")
                                                                 (into-array String [".clsql-history"])))
                   ;; Remove the continuation string that shows up before lines after the first.
                   (.variable LineReader/SECONDARY_PROMPT_PATTERN "")
                   (.parser multiline-parser)
                   (.completer (org.jline.reader.impl.completer.StringsCompleter.
                                ;; Completion words are fetched once from the first connection and
                                ;; are not refreshed after reconnects or schema changes.
                                (into-array String names-cache)))
                   (.build))]

    (if emitter
      (loop [{:keys [emitter] :as params} {:emitter emitter}
             conn conn]
        ;; A fresh channel per command means an interrupt left over from an earlier command cannot
        ;; cancel the next one.
        (dosync
         (reset! current-conn conn)
         (reset! interrupt-ch (async/chan)))

        (let [cmd (get-command prompt reader)]
          (cond
            (= ::interrupted cmd)
            (do
              (println "Aborted!")
              ;; Ctrl-C at the prompt discards the partial input and keeps the session. Every
              ;; branch that continues passes through maybe-reconnect, so a dropped connection is
              ;; reopened before the next prompt.
              (recur params (maybe-reconnect conn)))

            (= ::eof cmd)
            (println "Done.")

            (map? cmd) ;; working with a directive
            ;; "/quit" returns nil, which ends the loop. "/format" swaps only the emitter held in
            ;; params and keeps the same connection unless it closed. "/reconnect" forces a new
            ;; connection.
            (case (:directive cmd)
              "/quit" nil
              "/format" (let [new-format (first (:args cmd))]
                          (if-let [new-emitter (create-emitter (assoc opts ::format new-format))]
                            (do
                              (println "Changing format to" new-format)
                              (recur (assoc params :emitter new-emitter)
                                     (maybe-reconnect conn)))
                            (do
                              (printf "Unsupported format '%s'. Supported formats are '%s'.\n"
                                      new-format
                                      (str/join ", " (keys emitters)))
                              (flush)
                              (recur params (maybe-reconnect conn)))))
              "/reconnect" (recur params (maybe-reconnect conn true))
              (do
                (printf "Unrecognized directive %s.\n" (pr-str (:directive cmd)))
                (flush)
                (recur params (maybe-reconnect conn))))

            :else ;; working with SQL
            (when (not= cmd ::eof)
              (println)
              ;; An interrupted statement forces a reconnect, so the next command never runs on a
              ;; connection left in a cancelled state.
              (let [force-reconnect? (= ::interrupted (execute-interruptable conn emitter cmd opts @interrupt-ch))]
                (recur params (maybe-reconnect conn force-reconnect?)))))))
      (println "Unsupported format" (::format opts)))))

;; Mode priority is: help, then the required-options check, then the listen port, then -Q or -i,
;; and the interactive REPL otherwise. Any exception escaping a mode is printed to stderr and the
;; process exits with status 2.
(defn -main
  "Read command line args and dispatch as appropriate."
  [& args]
  (try
    (let [{:keys [options arguments summary errors]} (cli/parse-opts args cli-options)
          {:keys [::input-file ::user ::help ::verbose? ::listen-port
                  ::password ::hostname ::query-and-exit ::database]} options]

      ;; Printed to stderr with the password removed, so the options can be inspected without
      ;; exposing the credential.
      (when verbose?
        (binding [*out* *err*]
          (println "options:")
          (pprint (dissoc options ::password))))

      (cond
        help
        (do
          (println "Executes SQL commands.")
          (println)
          (println "Options:")
          (println)
          (println summary))

        ;; Host, database, user name and password are all required. The port and application name
        ;; have defaults.
        (not (and hostname database user password))
        (do
          (println "Invalid invocation: " args)
          (println)
          (println summary)
          (System/exit 1))

        :else
        (do
          (binding [*out* *err*]
            (println "Database host is" hostname))

          (let [conn-str (connection-string options)]

            (when verbose? (println "Connection string:" conn-str))

            ;; "-" as the input file means standard input; slurp accepts either the stream or a
            ;; path.
            (let [input-file (if (= input-file "-") System/in input-file)]
              (cond
                listen-port
                ;; listen blocks in its accept loop, so the code after it is reached only when
                ;; listening fails with an exception.
                (listen conn-str (update options ::format #(or % "elisp")))

                ;; -Q takes precedence over -i when both are given. The single connection is closed
                ;; once all batches, or all batch-mode lines, have run.
                (or query-and-exit input-file)
                (let [conn (connect conn-str options)]
                  (try
                    (binding [*out* *err*] (println "Connected"))
                    (let [cmd-sql (or query-and-exit
                                      (slurp input-file))]
                      (execute-single conn cmd-sql options))
                    (finally
                      (.close conn))))

                :else
                (repl-mode conn-str (update options ::format #(or % "vtable")))))))))

    ;; Lets the JVM exit promptly after the mode returns, without waiting on idle threads left by
    ;; futures such as the deferred statement closes.
    (shutdown-agents)

    (catch Throwable t
      (binding [*out* *err*]
        (println "Error in execution" t)
        (System/exit 2)))))
