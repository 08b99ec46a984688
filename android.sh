#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unzips
# each AAR that the dependency plugin copied, puts its classes into target/classes (test AARs into
# target/test-classes), and compiles the app's and the AARs' resources with Debian's aapt into
# target/resources.ap_, which Robolectric reads. The libraries' R classes go to
# target/generated-sources/r; the app keeps its own R.java.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r

res=() packages=()
for f in deps/*.aar test-aars/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  dir=aar/$name
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../../$f")
  out=classes
  case "$f" in test-aars/*) out=test-classes ;; esac
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$j" ] && (cd "$out" && jar xf "../$j")
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id name="x"/> nor a format on an android: attribute in a styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf classes/META-INF

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -J generated-sources/r -F resources.ap_ --extra-packages "$extra"
rm generated-sources/r/com/jalroza/shopdoorawebviewcentrailized/R.java
