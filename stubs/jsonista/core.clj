;; Stand-in for jsonista.core, which no registry reached here serves. It holds only what clsql
;; calls, write-value-as-string, and hands the work on to Jackson databind. A LocalDateTime comes
;; out as its ISO-8601 string, as JsonEmitter writes it.
(ns jsonista.core
  (:import (com.fasterxml.jackson.databind JsonSerializer ObjectMapper)
           (com.fasterxml.jackson.databind.module SimpleModule)
           (java.time LocalDateTime)))

(def ^:private mapper
  (doto (ObjectMapper.)
    (.registerModule (doto (SimpleModule.)
                       (.addSerializer LocalDateTime
                                       (proxy [JsonSerializer] []
                                         (serialize [value gen provider]
                                           (.writeString gen (str value)))))))))

(defn write-value-as-string
  "Encodes `value` as a JSON string."
  [value]
  (.writeValueAsString ^ObjectMapper mapper value))
