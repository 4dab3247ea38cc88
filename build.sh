#!/bin/sh -e
# Builds target/ixvetec.apk with the ids of R.java, then checks them in the R that aapt writes.
r=src/main/java/ru/net/ixvetec/R.java
# "class field id", one line for each field of the R.java given.
fields() { awk '{ gsub(/[=;]/, " ") } / class / { c = $(NF - 1) } / int / { print c, $(NF - 1), $NF }' "$1"; }
rm -rf target
mkdir -p target/classes target/gen
javac -d target/classes $r
cp -r src/main/res target/res
fields $r | awk '{ n = $2; if ($1 == "style") gsub(/_/, ".", n)
  print "<public type=\"" $1 "\" name=\"" n "\" id=\"" $3 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' > target/res/values/public.xml
aapt package -f -m -M src/main/AndroidManifest.xml -S target/res -F target/ixvetec.apk -J target/gen
fields target/gen/ru/net/ixvetec/R.java > target/got
fields $r | awk 'NR == FNR { got[$0]; next } $0 in got { p++; next } { f++; print "failed: " $0 }
  END { print p + 0 " passed, " f + 0 " failed"; exit f > 0 }' target/got -
