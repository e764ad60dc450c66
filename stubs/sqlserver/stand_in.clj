;; A stand-in for Microsoft SQL Server, which cannot be had on the machines that build clsql. It
;; speaks the part of the TDS 7.1 protocol that jTDS 1.3.1 uses (login, SQL batches, RPCs for
;; cursors and prepared statements, cancel) and hands every statement to an embedded H2 database
;; in MSSQLServer mode, which computes all results. Each database name is its own in-memory H2
;; database that lives while the stand-in runs. Start it with:
;;   java -cp target/clsql.jar clojure.main -m sqlserver.stand-in PORT
(ns sqlserver.stand-in
  (:require [clojure.string :as str])
  (:import (java.io ByteArrayOutputStream DataInputStream)
           (java.net InetAddress ServerSocket Socket)
           (java.nio ByteBuffer ByteOrder)
           (java.nio.charset StandardCharsets)
           (java.sql DriverManager ResultSet SQLException Types)
           (java.time LocalDateTime)
           (java.time.temporal ChronoUnit)
           (java.util.concurrent LinkedBlockingQueue)))

(def ^:private handles (atom 0))

;; ---- writing tokens (little-endian) ----

(defn- le [^ByteArrayOutputStream b n v]
  (dotimes [i n] (.write b (int (bit-and 0xFF (bit-shift-right (long v) (* 8 i)))))))

(defn- put-bytes [^ByteArrayOutputStream b ^bytes bs] (.write b bs 0 (alength bs)))

(defn- ucs2 ^bytes [s] (.getBytes (str s) StandardCharsets/UTF_16LE))

(defn- b-varchar [b s] (le b 1 (count s)) (put-bytes b (ucs2 s)))

(defn- us-varchar [b s] (le b 2 (count s)) (put-bytes b (ucs2 s)))

;; Latin1_General_CI_AS; jTDS checks the collation of every character column against this one.
(def ^:private collation (byte-array (map unchecked-byte [0x09 0x04 0xD0 0x00 0x34])))

(defn- token
  "Writes token `type` with a two-byte length before the body that `f` writes."
  [b type f]
  (let [body (ByteArrayOutputStream.)]
    (f body)
    (le b 1 type)
    (le b 2 (.size body))
    (.writeTo body b)))

(defn- env-change [b type new old]
  (token b 0xE3 #(do (le % 1 type) (b-varchar % new) (b-varchar % old))))

(defn- done [b type status rowcount]
  (le b 1 type) (le b 2 status) (le b 2 0) (le b 4 rowcount))

(defn- message [b type number severity text]
  (token b type #(do (le % 4 number) (le % 1 1) (le % 1 severity) (us-varchar % text)
                     (b-varchar % "stand-in") (b-varchar % "") (le % 2 1))))

(defn- error [b ^SQLException e]
  ;; Error numbers here are H2's own error codes and the severity is always 16, whereas SQL Server
  ;; sends its own message numbers with a severity that depends on the error.
  (message b 0xAA (.getErrorCode e) 16 (.getMessage e)))

;; ---- columns and values ----

(defn- column-kind [^java.sql.ResultSetMetaData md i]
  (condp contains? (.getColumnType md i)
    #{Types/TINYINT Types/SMALLINT Types/INTEGER} :int
    #{Types/BIGINT} :bigint
    #{Types/BIT Types/BOOLEAN} :bit
    #{Types/REAL Types/FLOAT Types/DOUBLE} :float
    #{Types/DECIMAL Types/NUMERIC} :decimal
    #{Types/DATE Types/TIMESTAMP} :datetime
    #{Types/CLOB Types/NCLOB} :ntext
    #{Types/BINARY Types/VARBINARY Types/LONGVARBINARY Types/BLOB} :binary
    (if (> (.getPrecision md i) 4000) :ntext :nvarchar)))

(defn- columns [^java.sql.ResultSetMetaData md]
  (vec (for [i (range 1 (inc (.getColumnCount md)))
             :let [precision (max 1 (min 38 (.getPrecision md i)))]]
         {:name (.getColumnLabel md i) :kind (column-kind md i)
          :nullable? (not= 0 (.isNullable md i))
          :precision precision :scale (min precision (max 0 (.getScale md i)))
          :length (max 1 (min 4000 (.getPrecision md i)))})))

(defn- read-row [^ResultSet rs cols]
  (vec (for [[i {:keys [kind]}] (map-indexed vector cols) :let [i (inc i)]]
         (case kind
           :datetime (some-> (.getTimestamp rs (int i)) .toLocalDateTime)
           (:nvarchar :ntext) (.getString rs (int i))
           :decimal (.getBigDecimal rs (int i))
           :binary (.getBytes rs (int i))
           (.getObject rs (int i))))))

(defn- read-rows [^ResultSet rs cols]
  ;; All rows are read into memory before any reply is written, whereas SQL Server streams rows to
  ;; the client as it produces them.
  (vec (take-while some? (repeatedly #(when (.next rs) (read-row rs cols))))))

(defn- type-info [b {:keys [kind precision scale length]}]
  (case kind
    :int (do (le b 1 0x26) (le b 1 4))
    :bigint (do (le b 1 0x26) (le b 1 8))
    :bit (do (le b 1 0x68) (le b 1 1))
    :float (do (le b 1 0x6D) (le b 1 8))
    :decimal (do (le b 1 0x6A) (le b 1 17) (le b 1 precision) (le b 1 scale))
    :datetime (do (le b 1 0x6F) (le b 1 8))
    :nvarchar (do (le b 1 0xE7) (le b 2 (* 2 length)) (put-bytes b collation))
    :ntext (do (le b 1 0x63) (le b 4 0x7FFFFFFE) (put-bytes b collation) (us-varchar b ""))
    :binary (do (le b 1 0xA5) (le b 2 8000))))

(def ^:private day-1900 (LocalDateTime/of 1900 1 1 0 0))

(defn- write-value [b {:keys [kind scale]} v]
  (cond
    (nil? v) (case kind (:nvarchar :binary) (le b 2 0xFFFF) (le b 1 0))
    (= kind :ntext) (let [bs (ucs2 v)]
                      (le b 1 16) (put-bytes b (byte-array 24)) (le b 4 (alength bs)) (put-bytes b bs))
    (= kind :nvarchar) (let [bs (ucs2 v)] (le b 2 (alength bs)) (put-bytes b bs))
    (= kind :binary) (do (le b 2 (alength ^bytes v)) (put-bytes b v))
    :else
    (case kind
      :int (do (le b 1 4) (le b 4 v))
      :bigint (do (le b 1 8) (le b 8 v))
      :bit (do (le b 1 1) (le b 1 (if v 1 0)))
      :float (do (le b 1 8) (le b 8 (Double/doubleToLongBits (double v))))
      :decimal (let [d (.setScale ^BigDecimal v (int scale) java.math.RoundingMode/HALF_UP)
                     mag (.toByteArray (.abs (.unscaledValue d)))]
                 (le b 1 17) (le b 1 (if (neg? (.signum d)) 0 1))
                 (dotimes [i 16] (le b 1 (let [j (- (alength mag) 1 i)] (if (neg? j) 0 (aget mag j))))))
      :datetime (let [days (.between ChronoUnit/DAYS day-1900 v)
                      nanos (.toNanoOfDay (.toLocalTime ^LocalDateTime v))]
                  (le b 1 8) (le b 4 days) (le b 4 (Math/round (/ nanos (/ 1e9 300))))))))

(defn- col-metadata [b cols]
  (le b 1 0x81)
  (le b 2 (count cols))
  (doseq [{:keys [name nullable?] :as col} cols]
    (le b 2 0) (le b 2 (if nullable? 1 0)) (type-info b col) (b-varchar b name)))

(defn- write-rows [b cols rows]
  (doseq [row rows]
    (le b 1 0xD1)
    (doseq [[col v] (map vector cols row)] (write-value b col v))))

;; ---- running SQL on H2 ----

;; Session options such as "SET TEXTSIZE 2147483647" (a SET line with no "=") are accepted and
;; not run: H2 knows none of them.
(def ^:private session-set #"(?i)\s*SET\s+\w+[^=]*")

(defn- statements
  "Splits a batch at semicolons outside quotes, with session SET lines as statements of their own."
  [sql]
  ;; Statements are split only at semicolons and session SET lines, so statements written without
  ;; semicolons reach H2 as one statement, unlike SQL Server, which parses the whole batch.
  (for [piece (re-seq #"(?:'[^']*'|[^;'])+" sql)
        stmt (->> (str/split-lines piece)
                  (partition-by #(boolean (re-matches session-set %)))
                  (map #(str/trim (str/join "\n" %))))
        :when (not (str/blank? stmt))]
    stmt))

(defn- h2-sql
  "Returns H2's form of `sql` and the order of the @Pn parameters it names."
  [sql]
  [(-> sql (str/replace #"(?i)@@MAX_PRECISION" "38") (str/replace #"@P\d+" "?"))
   (mapv #(Integer/parseInt (second %)) (re-seq #"@P(\d+)" sql))])

(defn- prepare
  "Prepares `sql` on H2 with the values of `params` bound, and marks it as the running statement."
  [{:keys [^java.sql.Connection h2 running]} sql params]
  (let [[sql order] (h2-sql sql)
        st (.prepareStatement h2 sql)]
    (doseq [[i n] (map-indexed vector order)]
      (.setObject st (inc i) (:value (nth params n))))
    (reset! running st)))

(defn- run-statement [state b sql params done-type more]
  (let [more (if more 1 0)]
    (try
      (cond
        (re-matches session-set sql) (done b done-type more 0)

        (re-find #"(?i)^PRINT\s" sql)
        (with-open [st (prepare state (str "SELECT " (subs sql 6)) params)]
          (doto (.executeQuery st) .next)
          (message b 0xAB 0 0 (str (.getObject (.getResultSet st) 1)))
          (done b done-type more 0))

        :else
        (with-open [st (prepare state sql params)]
          (if (.execute st)
            (let [rs (.getResultSet st)
                  cols (columns (.getMetaData rs))
                  rows (read-rows rs cols)]
              (col-metadata b cols)
              (write-rows b cols rows)
              (done b done-type (bit-or more 0x10) (count rows)))
            (if (re-find #"(?i)^(INSERT|UPDATE|DELETE|MERGE)\b" sql)
              (done b done-type (bit-or more 0x10) (.getUpdateCount st))
              (done b done-type more 0)))))
      (catch SQLException e
        (error b e)
        (done b done-type (bit-or more 0x02) 0)))))

(defn- run-batch [state b sql params done-type more]
  (let [stmts (vec (statements sql))]
    (doseq [[i stmt] (map-indexed vector stmts)]
      (run-statement state b stmt params done-type (or more (< (inc i) (count stmts)))))
    (when (empty? stmts) (done b done-type (if more 1 0) 0))))

;; ---- RPCs: server cursors and prepared statements ----

;; A cursor is the whole result, read from H2 when it opens. The first `fetch-size` rows go with
;; the reply; sp_cursorfetch serves the rest.
(defn- no-cursor [] (SQLException. "Executing SQL directly; no cursor." "01000" 16954))

(defn- open-cursor [{:keys [cursors] :as state} b sql params cursor-param scroll cc fetch-size]
  (try
    (when (next (statements sql))
      (throw (no-cursor)))
    (with-open [st (prepare state sql params)]
      (let [rs (try (.executeQuery st)
                    (catch SQLException e
                      (throw (if (= 90002 (.getErrorCode e))
                               (no-cursor)
                               e))))
            cols (columns (.getMetaData rs))
            rows (read-rows rs cols)
            handle (swap! handles inc)
            first-rows (take fetch-size rows)]
        (col-metadata b cols)
        (write-rows b cols first-rows)
        (swap! cursors assoc handle {:cols cols :rows rows :first 1 :count (count first-rows)
                                     :next-row (inc (count first-rows))})
        {cursor-param handle 2 (bit-and scroll 0xFFF) 3 cc 4 (count rows)}))
    (catch SQLException e
      (error b e)
      {})))

(defn- fetch [{:keys [cursors]} b handle fetch-type nrows]
  (let [{:keys [cols rows next-row] :as cursor} (@cursors handle)]
    (if (= fetch-type 0x100)
      {2 (:first cursor) 3 (:count cursor)}
      ;; Every fetch type other than 0x100 reads onward from the next unread row, unlike SQL
      ;; Server's sp_cursorfetch, which also fetches first, previous, last, absolute and relative
      ;; rows.
      (let [fetched (take nrows (drop (dec next-row) rows))]
        (le b 1 0x81) (le b 2 0xFFFF)
        (write-rows b cols fetched)
        (swap! cursors update handle assoc :first next-row :count (count fetched)
               :next-row (+ next-row (count fetched)))
        {}))))

;; A procedure id not listed below, and any procedure sent by name, gets only a return status of 0
;; and DONEPROC, whereas SQL Server would run it or report that it does not exist.
(defn- rpc
  "Answers one RPC: its results, RETURNSTATUS, a RETURNVALUE per output parameter, DONEPROC."
  [{:keys [prepared cursors] :as state} b {:keys [proc params]} more]
  (let [v #(:value (nth params % nil))
        outs (case proc
               2 (open-cursor state b (v 1) (drop 6 params) 0 (v 2) (v 3) (v 4))
               3 (let [h (swap! handles inc)]
                   (swap! prepared assoc h (v 2))
                   {0 h 4 (bit-and (v 4) 0xFFF) 5 (v 5)})
               4 (open-cursor state b (@prepared (v 0)) (drop 5 params) 1 (v 2) (v 3) (v 4))
               7 (fetch state b (v 0) (v 1) (v 3))
               9 (do (swap! cursors dissoc (v 0)) {})
               10 (do (run-batch state b (v 0) (drop 2 params) 0xFF true) {})
               11 (let [h (swap! handles inc)]
                    (swap! prepared assoc h (v 2))
                    {0 h})
               12 (do (run-batch state b (@prepared (v 0)) (rest params) 0xFF true) {})
               {})]
    (le b 1 0x79) (le b 4 0)
    (doseq [[i p] (map-indexed vector params) :when (:output? p)]
      (token b 0xAC #(do (b-varchar % "") (le % 1 1) (le % 4 0) (le % 1 0x26) (le % 1 4)
                         (if-let [out (outs i)] (do (le % 1 4) (le % 4 out)) (le % 1 0)))))
    (done b 0xFE (if more 1 0) 0)))

;; ---- reading requests ----

(defn- read-ucs2 [^ByteBuffer bb nbytes]
  (let [a (byte-array nbytes)] (.get bb a) (String. a StandardCharsets/UTF_16LE)))

(defn- read-param
  "Reads one RPC parameter: INTN, NVARCHAR or NTEXT, which are what jTDS sends for integers and
  strings."
  [^ByteBuffer bb]
  (let [name (read-ucs2 bb (* 2 (bit-and 0xFF (.get bb))))
        status (.get bb)
        type (bit-and 0xFF (.get bb))
        value (case type
                0x26 (do (.get bb) (case (int (.get bb)) 0 nil 1 (bit-and 0xFF (.get bb)) 2 (.getShort bb)
                                         4 (.getInt bb) 8 (.getLong bb)))
                0xE7 (do (.getShort bb) (.position bb (+ 5 (.position bb)))
                         (let [n (bit-and 0xFFFF (.getShort bb))] (when (not= n 0xFFFF) (read-ucs2 bb n))))
                0x63 (do (.getInt bb) (.position bb (+ 5 (.position bb))) (read-ucs2 bb (.getInt bb))))]
    {:name name :output? (odd? status) :value value}))

(defn- read-rpcs
  "Reads the RPCs of one request; jTDS separates them with the byte 0x80."
  [^ByteBuffer bb]
  (loop [rpcs []]
    (if-not (.hasRemaining bb)
      rpcs
      (let [name-len (bit-and 0xFFFF (.getShort bb))
            proc (if (= name-len 0xFFFF) (.getShort bb) (read-ucs2 bb (* 2 name-len)))
            _ (.getShort bb)
            params (loop [params []]
                     (if (and (.hasRemaining bb) (not= (unchecked-byte 0x80) (.get bb (.position bb))))
                       (recur (conj params (read-param bb)))
                       params))]
        (when (.hasRemaining bb) (.get bb))
        (recur (conj rpcs {:proc proc :params params}))))))

(defn- read-message
  "Reads packets up to the one marked end of message. Returns [type payload]."
  [^DataInputStream in]
  (let [payload (ByteArrayOutputStream.)]
    (loop []
      (let [header (byte-array 8)
            _ (.readFully in header)
            body (byte-array (- (bit-or (bit-shift-left (bit-and 0xFF (aget header 2)) 8)
                                        (bit-and 0xFF (aget header 3)))
                                8))]
        (.readFully in body)
        (.write payload body)
        (if (odd? (aget header 1))
          [(bit-and 0xFF (aget header 0)) (.toByteArray payload)]
          (recur))))))

(defn- send-reply [^java.io.OutputStream out packet-size ^ByteArrayOutputStream b]
  (let [data (.toByteArray b)
        chunk (- packet-size 8)]
    (loop [off 0 id 1]
      (let [n (min chunk (- (alength data) off))
            last? (>= (+ off n) (alength data))]
        (.write out (byte-array (map unchecked-byte [4 (if last? 1 0) (bit-shift-right (+ n 8) 8)
                                                     (+ n 8) 0 0 id 0])))
        (.write out data off n)
        (when-not last? (recur (+ off n) (inc id)))))
    (.flush out)))

;; ---- the connection ----

(def ^:private h2-connection-lock (Object.))

(defn- h2-connection [database]
  ;; Any database name opens a new, empty database, unlike SQL Server, which refuses a login to a
  ;; database that does not exist.
  (let [conn (DriverManager/getConnection
              (str "jdbc:h2:mem:" database ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;"
                   "CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1"))]
    ;; clsql's REPL reads sys.tables and sys.columns for tab completion. One connection at a time
    ;; makes them: two logins to a new database at once race in H2's CREATE VIEW IF NOT EXISTS.
    (locking h2-connection-lock
      (with-open [st (.createStatement conn)]
        (doseq [sql ["CREATE SCHEMA IF NOT EXISTS sys"
                     (str "CREATE VIEW IF NOT EXISTS sys.tables AS SELECT TABLE_NAME AS name "
                          "FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'")
                     (str "CREATE VIEW IF NOT EXISTS sys.columns AS SELECT COLUMN_NAME AS name "
                          "FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC'")]]
          (.execute st sql))))
    conn))

;; Only the packet size and the database name are read, so any user name and password are accepted,
;; whereas SQL Server rejects bad credentials.
(defn- login [^bytes payload]
  (let [bb (.order (ByteBuffer/wrap payload) ByteOrder/LITTLE_ENDIAN)
        field #(read-ucs2 (.position (.duplicate bb) (int (.getShort bb %)))
                          (* 2 (.getShort bb (+ 2 %))))]
    ;; jTDS asks for packet size 0, which leaves the size to the server.
    {:packet-size (if (pos? (.getInt bb 8)) (.getInt bb 8) 4096) :database (field 68)}))

(defn- serve
  "Serves one jTDS connection. A reader thread queues the requests, so an ATTENTION that arrives
  while a statement runs cancels that statement on H2."
  [^Socket socket]
  (let [in (DataInputStream. (.getInputStream socket))
        out (.getOutputStream socket)
        requests (LinkedBlockingQueue.)
        state {:running (atom nil) :prepared (atom {}) :cursors (atom {})}]
    (future
      (try
        (loop []
          (let [[type :as request] (read-message in)]
            (when (= type 6) (some-> @(:running state) .cancel))
            (.put requests request)
            (recur)))
        (catch Exception _ (.put requests [:eof]))))
    (try
      (loop [state (assoc state :packet-size 4096)]
        (let [[type payload] (.take requests)
              b (ByteArrayOutputStream.)]
          (case type
            :eof (some-> ^java.sql.Connection (:h2 state) .close)
            0x12 (do (put-bytes b (byte-array (map unchecked-byte [0 0 11 0 6 1 0 17 0 1 0xFF 9 0 0 0 0 0 2])))
                     (send-reply out (:packet-size state) b)
                     (recur state))
            0x10 (let [{:keys [packet-size database]} (login payload)]
                   (env-change b 1 database "master")
                   (env-change b 4 (str packet-size) "4096")
                   (token b 0xE3 #(do (le % 1 7) (le % 1 5) (put-bytes % collation) (le % 1 0)))
                   (token b 0xAD #(do (le % 1 1) (put-bytes % (byte-array (map unchecked-byte [0x71 0 0 1])))
                                      (b-varchar % "Microsoft SQL Server") (le % 4 0x00000008)))
                   (done b 0xFD 0 0)
                   (send-reply out packet-size b)
                   (recur (assoc state :packet-size packet-size :h2 (h2-connection database))))
            0x01 (do (run-batch state b (read-ucs2 (ByteBuffer/wrap payload) (alength ^bytes payload)) [] 0xFD false)
                     (send-reply out (:packet-size state) b)
                     (recur state))
            0x03 (let [rpcs (read-rpcs (.order (ByteBuffer/wrap payload) ByteOrder/LITTLE_ENDIAN))]
                   (doseq [[i call] (map-indexed vector rpcs)]
                     (rpc state b call (< (inc i) (count rpcs))))
                   (send-reply out (:packet-size state) b)
                   (recur state))
            0x06 (do (done b 0xFD 0x20 0)
                     (send-reply out (:packet-size state) b)
                     (recur state)))))
      (catch Throwable t (binding [*out* *err*] (println "Connection failed:" t)))
      (finally
        (.close socket)))))

(defn start
  "Listens on `port` of the loopback address (0 picks a free port) and serves each connection on
  its own thread. Returns the ServerSocket."
  [port]
  (let [server (ServerSocket. port 0 (InetAddress/getLoopbackAddress))]
    (future (loop [] (let [socket (.accept server)] (future (serve socket)) (recur))))
    server))

(defn -main [port]
  (let [server (start (Integer/parseInt port))]
    (println "SQL Server stand-in listening on port" (.getLocalPort server))
    @(promise)))
