#!/usr/bin/env bash
# Run by Maven at generate-sources, after maven-dependency-plugin copied the AARs to target/aars
# (the tests' to target/test-aars). Maven puts no AAR on a class path: their classes go to
# target/classes and target/test-aar-classes, and Debian's aapt makes R from src/main/res and
# the AARs' res/ for the app's package and each library's, with the resources Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r
for aar in $t/test-aars/*.aar; do
    unzip -qo "$aar" classes.jar -d $t/aar && unzip -qo $t/aar/classes.jar -d $t/test-aar-classes
done
res=() packages=()
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    if [ -d "$d/res" ]; then
        # aapt v1 wants <item type="id" name="x"/> where some AARs write <id name="x"/>
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/app.ap_
