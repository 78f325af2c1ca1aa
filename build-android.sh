#!/usr/bin/env bash
# Run by Maven (generate-sources): builds the asset databases from src/main/sql, unpacks the AARs
# that target/aar holds, makes R and target/resources.ap_ with Debian's aapt, and puts the AARs'
# classes on the class paths (view-pager-transforms is left to jarjar in pom.xml).
set -euo pipefail
cd "$(dirname "$0")"
T=target

rm -rf "$T/assets" "$T/aar/unpacked" "$T/generated-sources/aapt"
mkdir -p "$T/assets/databases"
for sql in src/main/sql/*.sql; do
  sqlite3 "$T/assets/databases/$(basename "$sql" .sql).png" < "$sql"
done

for aar in "$T"/aar/test/*.aar; do
  [ -e "$T/aar/main/$(basename "$aar")" ] && rm "$aar"
done

res=(); packages=()
for scope in main test; do
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar/unpacked/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
    if [ "${name#view-pager-transforms}" = "$name" ]; then
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
      done
    fi
    [ $scope = main ] || continue
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

mkdir -p "$T/generated-sources/aapt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
