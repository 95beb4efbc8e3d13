#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aars (and target/test-aars), puts their classes on the class path (target/classes,
# target/test-classes) and makes R for the app and every library with one run of Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar> <classes dir>
    local d=$T/aar/$(basename "$1" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$1" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
        done
        if [ -d "$d/res" ]; then
            # aapt v1 reads neither <id name=".."/> nor a format on an android: attr
            find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        fi
    fi
    echo "$d"
}

mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/res-out $T/aar-ids/res/values
for aar in $T/test-aars/*.aar; do
    if [ -f "$aar" ]; then unpack "$aar" $T/test-classes > /dev/null; fi
done

args=()
if [ -d src/main/res ]; then args+=(-S src/main/res); fi
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
packages=()
for aar in $T/aars/*.aar; do
    d=$(unpack "$aar" $T/classes)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

# every @id a library refers to, declared once (material refers to ids before declaring them)
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@id/[A-Za-z0-9_]+' $T/aar/*/res | sort -u | sed -E 's#@id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > $T/aar-ids/res/values/ids.xml
args+=(-S $T/aar-ids/res)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${args[@]}" \
    -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" \
    -F $T/res-out/resources.ap_

# The compiler leaves out src/main/java/androidx/cardview/R.java (see README) by its path, which
# would leave out this generated cardview R too; under another path it stays in the build.
mkdir -p $T/generated-sources/r/androidx/cardview/aapt
mv $T/generated-sources/r/androidx/cardview/R.java $T/generated-sources/r/androidx/cardview/aapt/R.java
